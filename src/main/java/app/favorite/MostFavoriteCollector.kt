/*
 * Keeps the favourites view model's list in step with the DAO's most favourite flow.
 */
package app.favorite

import app.database.CountryDaoImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel

// Collects the most favourite countries into FavoriteCountriesViewModel.mutableCountries.
suspend fun collectMostFavourites(model: FavoriteCountriesViewModel) {
    val dao = model.countryDao as CountryDaoImpl
    // Suspends while the flow emits, and each list replaces the current value.
    dao.getMostFavouriteData.collect(FavoriteFlowSink(0, model))
}
