package app.clock2

import app.database.CountryDaoImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Throws ClassCastException unless countryDao is a CountryDaoImpl. The lookup stays on the
 * caller's dispatcher; only the callback switches to Main.
 */
suspend fun loadCountry(
    viewModel: CountryViewModel,
    countryId: Long,
    callback: (CountryTable) -> Unit,
) {
    (viewModel.countryDao as CountryDaoImpl)
        .loadModelById(countryId)
        .let {
            withContext(Dispatchers.Main) { callback.invoke(it) }
        }
}
