package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home

import androidx.lifecycle.ViewModel
import app.weather.flow.WeatherRepository
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class HomeViewModel @Inject constructor(val apiRepository: WeatherRepository) :
    ViewModel() {

    /**
     * Starts as Loading so the progress bar shows until the first weather result replaces it.
     */
    val weatherState = MutableStateFlow<UIState<Any>>(UIState.Loading())
    /**
     * Same MutableStateFlow instance as weatherState, not a copy; writes to either are seen
     * through both.
     */
    val uiState = weatherState
}
