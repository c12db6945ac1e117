/*
 * Receives weather data for one latitude and longitude pair and fills the weather screen with it.
 * Afterwards it starts a WeatherFetchTask for the same coordinates, held through an ActivityHolder
 * of kind 23. On null data it only clears the loading flag and shows a failure toast, leaving
 * every view untouched. isWeatherLoading is cleared on both paths.
 */
package app.ui.weather

import android.util.Log
import android.view.View
import android.widget.Toast
import app.common.ActivityHolder
import app.common.AppUtils
import app.weather.fetch.WeatherFetchTask
import app.weather.fetch.WeatherListener
import app.weather.model.WeatherData
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeatherCallback(
    private val activity: WeatherActivity,
    private val latitude: Double,
    private val longitude: Double
) : WeatherListener {

    override fun onWeatherLoaded(data: WeatherData?) {
        if (data == null) {
            activity.isWeatherLoading = false
            Toast.makeText(
                activity.context,
                activity.getString(R.string.failed_to_get_weather_data_please_try_again),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val binding = activity.binding
        // The load is over, so a later fetchWeather call may start a new one.
        activity.isWeatherLoading = false

        binding.weatherLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE


        // Uses English day and month names whatever the device locale: full weekday, two-digit
        // day, abbreviated month and four-digit year.
        val df = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.ENGLISH)
        val date = df.format(Calendar.getInstance().time)


        Log.d("weather", "updateWeather: ${data}")
        binding.apply {
            dateText.setText(date)
            locationText.setText(data.location)
            // toInt truncates toward zero, so 21.7 shows "21° C" and -3.6 shows "-3° C".
            celsiusText.setText("${data.tempCelsius.toInt()}\u00b0 C")
            // The pattern always gives two decimals with optional integer digits. 71.064 shows
            // "71.06° F", 5.5 shows "5.50" and 0.5 shows ".50".
            fahrenheitText.setText("${DecimalFormat("##.00").format(data.tempFahrenheit)}\u00b0 F")
            conditionText.setText(data.condition)
            windText.setText(data.wind)
            // Sunrise and sunset are passed to AppUtils.formatUnixTime for display.
            sunriseText.setText(AppUtils.formatUnixTime(data.sunrise))
            sunsetText.setText(AppUtils.formatUnixTime(data.sunset))
            // Reveals the details and hides the three hint views. INVISIBLE keeps their layout
            // space, unlike GONE.
            detailsLayout.visibility = View.VISIBLE
            hintLayout.visibility = View.INVISIBLE
            hintImage.visibility = View.INVISIBLE
            hintText.visibility = View.INVISIBLE
        }

        // A new task is started after every successful load. Its two arguments are the coordinates
        // as strings, latitude first.
        val task = WeatherFetchTask()
        task.holder = ActivityHolder(activity, 23)
        task.execute(*arrayOf(latitude.toString(), longitude.toString()))
    }
}
