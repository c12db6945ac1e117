package app.weather.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collection makes one new API call and emits its single response.
 */
fun WeatherRepositoryImpl.weatherFlow(lat: Double, lon: Double, city: String): Flow<WeatherResponse> = flow {
    emit(api.getWeather(lat, lon, city))
}
