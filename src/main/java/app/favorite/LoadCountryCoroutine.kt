package app.favorite

import app.database.CountryDaoImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads a single country by id, then hands it to the callback on the main thread.
suspend fun loadCountry(model: FavoriteCountriesViewModel, countryId: Long, callback: (CountryTable?) -> Unit) {
    val dao = model.countryDao as CountryDaoImpl
    // The lookup runs on the caller's context; the click handler launches this on Dispatchers.IO.
    val table = dao.loadModelById(countryId)
    // The callback updates adapters, so it runs on the main thread; a null result is passed
    // through.
    withContext(Dispatchers.Main) {
        callback(table)
    }
}
