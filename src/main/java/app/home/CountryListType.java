/*
 * Captures the generic type List<? extends CountryTable> as a Gson type token.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import java.util.List;

public final class CountryListType extends TypeToken<List<? extends CountryTable>> {
}
