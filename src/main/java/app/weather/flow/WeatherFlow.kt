package app.weather.flow

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Cold flow: each collection makes one new API call and emits its single response. The third
 * argument is the request's appid.
 */
fun WeatherRepositoryImpl.weatherFlow(lat: Double, lon: Double, city: String): Flow<WeatherMainModel> = flow {
    emit(api.getWeather(lat, lon, city))
}

/** WeatherRepository.getWeather for WeatherRepositoryImpl: one weatherFlow answer as a UIState. */
suspend fun WeatherRepositoryImpl.weatherState(lat: Double, lon: Double, apiKey: String): UIState<WeatherMainModel> =
    weatherFlow(lat, lon, apiKey)
        .map<WeatherMainModel, UIState<WeatherMainModel>> { UIState.Success(it) }
        .catch { emit(UIState.Error(it.message ?: it.toString())) }
        .first()
