package callbacks

import android.app.Activity
import android.view.View
import app.weather.fetch.WeatherListener
import app.weather.model.WeatherData
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity

/**
 * Receives the weather a background task loaded for a screen; [kind] 8 is the after-ring screen:
 * the progress indicator goes away and the weather line shows place, temperature and condition
 * (or stays hidden when loading failed).
 */
class AfterRingWeatherListener(val activity: Activity, val kind: Int) : WeatherListener {
    override fun onWeatherLoaded(weather: WeatherData?) {
        val screen = activity as AfterRingActivity
        if (screen.isFinishing || screen.isDestroyed) return
        screen.binding.weatherProgress.visibility = View.GONE
        if (weather == null) {
            screen.binding.weatherContent.visibility = View.INVISIBLE
            return
        }
        screen.binding.weatherContent.text =
            "${weather.location}  ${weather.tempCelsius.toInt()}\u00b0 C  ${weather.condition}"
        screen.binding.weatherContent.visibility = View.VISIBLE
    }
}
