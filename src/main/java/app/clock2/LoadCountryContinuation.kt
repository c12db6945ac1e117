/*
 * Loads one country by id and hands it to a callback on the main dispatcher, either through a
 * plain suspend call or wrapped as a coroutine body.
 */
package app.clock2

import app.database.CountryDaoImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requires viewModel.countryDao to be a CountryDaoImpl, otherwise the cast throws
 * ClassCastException; the lookup itself runs on the caller's dispatcher.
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

/**
 * loadCountry as a coroutine body, for launch(...) callers (CountryLoadCoroutine, the details
 * menu's save item).
 */
class LoadCountryContinuation(
    private val viewModel: CountryViewModel,
    private val countryId: Long,
    private val callback: (CountryTable) -> Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        loadCountry(viewModel, countryId) { callback(it) }
    }
}
