package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model

/**
 * Body of OpenWeather's current-weather answer (GET weather?lat=&lon=&appid=), read by Gson through
 * WeatherApi. Every field is nullable because the service leaves parts out.
 */
data class WeatherMainModel(
    val weather: List<Weather>? = null,
    val main: Main? = null,
    val wind: Wind? = null,
    val sys: Sys? = null,
    // Time of the data, unix seconds (UTC).
    val dt: Long? = null,
    // Shift from UTC in seconds.
    val timezone: Int? = null,
    val name: String? = null,
)

data class Weather(
    val id: Int? = null,
    val main: String? = null,
    val description: String? = null,
    val icon: String? = null,
)

data class Main(
    val temp: Double? = null,
    val humidity: Int? = null,
    val pressure: Int? = null,
)

data class Wind(
    val speed: Double? = null,
)

data class Sys(
    val country: String? = null,
    // Unix seconds (UTC).
    val sunrise: Long? = null,
    val sunset: Long? = null,
)
