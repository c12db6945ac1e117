/*
 * Holds the weather state of one place as a StateFlow that starts in Loading. loadWeather resets
 * the state to Loading, then replaces it with whatever the repository returns.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details

import androidx.lifecycle.ViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.weather.flow.WeatherRepository

@HiltViewModel
class DetailsViewModel @Inject constructor(
    private val apiRepository: WeatherRepository,
) : ViewModel() {

    /**
     * Kept private so that only this class can write the state.
     */
    private val _uiState: MutableStateFlow<UIState<WeatherMainModel>> = MutableStateFlow(UIState.Loading())

    /**
     * Collectors see a read-only view of the same flow.
     */
    val uiState: StateFlow<UIState<WeatherMainModel>> = _uiState

    /** One current-weather request for the place; the result (Success or Error) replaces uiState. */
    suspend fun loadWeather(lat: Double, lon: Double, apiKey: String) {
        // A StateFlow keeps only its latest value, so a collector may skip this Loading state if
        // getWeather returns quickly.
        _uiState.value = UIState.Loading()
        _uiState.value = apiRepository.getWeather(lat, lon, apiKey)
    }


}
