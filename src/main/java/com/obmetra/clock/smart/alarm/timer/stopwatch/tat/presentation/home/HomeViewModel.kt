package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home

import androidx.lifecycle.ViewModel
import app.weather.flow.WeatherRepository
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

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

    /** The weather state as the widget configure screen collects it. */
    val weatherCollect get() = weatherState

    /** The weather state as the widget's UiStateCollector collects it. */
    val uiStateFlow get() = weatherState

    /** Loads the current weather for the place into weatherState (Loading, then Success or Error). */
    fun fetchWeather(lat: Double, lon: Double, apiKey: String) {
        viewModelScope.launch {
            weatherState.value = UIState.Loading()
            @Suppress("UNCHECKED_CAST")
            weatherState.value = apiRepository.getWeather(lat, lon, apiKey) as UIState<Any>
        }
    }
}
