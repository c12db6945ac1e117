/*
 * Keeps the country list from the DAO's getMostFavouriteData flow in LiveData: collection starts
 * as soon as the ViewModel is created and each emission replaces the published list.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.database.CountryDao
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteCountriesViewModel @Inject constructor(val countryDao: CountryDao) : ViewModel() {

    private val _countries = MutableLiveData<List<Any>>()
    val countries: LiveData<List<Any>> = _countries
    /**
     * Returns the same backing object as countries, so a value set through it reaches the same
     * observers.
     */
    val mutableCountries: MutableLiveData<List<Any>> get() = _countries

    init {
        // Collect the stored countries and publish them as LiveData
        viewModelScope.launch {
            // postValue lets the flow emit off the main thread; quick successive posts may merge
            // so observers see only the last list, and collection stops when viewModelScope is
            // cancelled.
            countryDao.getMostFavouriteData.collect { _countries.postValue(it) }
        }
    }
}
