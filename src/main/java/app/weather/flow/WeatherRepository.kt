package app.weather.flow

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel

/**
 * Current weather for a place (OpenWeather "weather" through [WeatherApi]).
 */
interface WeatherRepository {
    /** One request: Success with the answer, or Error with the failure's message. */
    suspend fun getWeather(lat: Double, lon: Double, apiKey: String): UIState<WeatherMainModel>
}
