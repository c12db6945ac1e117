package app.common;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for List<Object>.
 */
public final class ObjectListTypeToken extends TypeToken<List<Object>> {
}
