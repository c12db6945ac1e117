/*
 * Serves the city search screen with three pieces: the DAO's favourites as LiveData, a paged
 * stream of matches for a query, and a favourite update that runs in the background. All of their
 * work is scoped to viewModelScope, so it stops when the view model is cleared.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.database.CountryDao
import app.database.CountryPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountryViewModel(val countryDao: CountryDao) : ViewModel() {
    val favouriteData = countryDao.getFavouriteData.asLiveData()
    val activeTimeZones get() = favouriteData
    /**
     * Each call builds a new Pager that loads 50 items at first and per page, with no
     * placeholders. cachedIn shares the loaded pages across re-collection within viewModelScope.
     */
    fun searchCountries(query: String) =
        Pager(
            config = PagingConfig(
                pageSize = 50,
                enablePlaceholders = false,
                initialLoadSize = 50
            ),
            pagingSourceFactory = { CountryPagingSource(viewModelScope, query, countryDao) }).flow.cachedIn(
            viewModelScope
        )

    fun updateFavourite(position: Int, id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            countryDao.updateFavouriteData(position, id)
        }
    }
}
