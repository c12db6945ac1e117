package app.weather

import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.Main
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.Weather
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** Helpers that turn the current-weather answer (WeatherMainModel) into the home card's texts. */
object WeatherUtils {
    /** The temperature in °C (the answer gives Kelvin), or null when the answer has none. */
    @JvmStatic
    fun getTemperature(main: Main?): Double? = main?.temp?.minus(273.15)

    /** The data time (unix seconds) as "EEEE, dd MMM yyyy"; now when missing. */
    @JvmStatic
    fun formatDate(dt: Long?): String {
        val millis = if (dt != null) dt * 1000L else System.currentTimeMillis()
        return SimpleDateFormat("EEEE, dd MMM yyyy", Locale.ENGLISH).format(Date(millis))
    }

    /**
     * A place name for a UTC shift in seconds: the city of the first time zone with that raw
     * offset ("Asia/Tokyo" gives "Tokyo"), else "GMT+hh:mm".
     */
    @JvmStatic
    fun getCityFromTimezone(timezone: Int?): String {
        val seconds = timezone ?: 0
        val id = TimeZone.getAvailableIDs(seconds * 1000).firstOrNull { it.contains('/') && !it.startsWith("Etc/") }
        if (id != null) return id.substringAfterLast('/').replace('_', ' ')
        val sign = if (seconds < 0) "-" else "+"
        val minutes = abs(seconds) / 60
        return String.format(Locale.US, "GMT%s%02d:%02d", sign, minutes / 60, minutes % 60)
    }

    /** The place a UTC offset (seconds) stands for, as the widget screen shows it. */
    @JvmStatic
    fun formatTimezone(timezone: Int?): String = getCityFromTimezone(timezone)

    /**
     * The icon picture of the first weather entry, as OpenWeather serves it (from the server the
     * `weather.server` setting names, when set); null when none.
     */
    @JvmStatic
    fun getWeatherIcon(weather: List<Weather>?): String? {
        val icon = weather?.firstOrNull()?.icon ?: return null
        return (AppUtils.weatherServer?.trimEnd('/') ?: "https://openweathermap.org") + "/img/wn/$icon@2x.png"
    }
}
