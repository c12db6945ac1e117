/*
 * Collects weather UI states for HomeFragment. A spinner shows while loading and hides on success
 * or error, and success fills in the weather card with icon, condition, temperature, city and
 * date, then starts clock updates. A missing model or an error only logs.
 */
package app.home

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import android.util.Log
import android.view.View
import app.weather.WeatherUtils
import coil.load
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

/** Shows the weather state on the home screen. */
class HomeWeatherCollector(val fragment: HomeFragment) : FlowCollector<UIState<*>> {
    override suspend fun emit(value: UIState<*>) {
        when (value) {
            is UIState.Loading<*> -> {
                (fragment.mBinding.barView as CircularProgressIndicator).visibility = View.VISIBLE
            }

            is UIState.Success<*> -> {
                (fragment.mBinding.barView as CircularProgressIndicator).visibility = View.GONE
                // When data is null, the spinner is already hidden and only a log line is written;
                // the card keeps its previous contents.
                val mainModel = value.data as WeatherMainModel?
                if (mainModel != null) {
                    val weatherInfo = mainModel.weather
                    val tempValue = WeatherUtils.getTemperature(mainModel.main)
                    val date = WeatherUtils.formatDate(mainModel.dt)
                    val timeZone = WeatherUtils.getCityFromTimezone(mainModel.timezone)
                    // The country code comes from sys; when sys is null the string template prints
                    // it as "null", for example "X (null)".
                    val cityName = timeZone + " (" + mainModel.sys?.country + ")"
                    val icon = WeatherUtils.getWeatherIcon(weatherInfo)
                    val weatherBinding = fragment.mWeatherBinding
                    weatherBinding.currentWeather.load(icon)
                    val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                    // HOUR_OF_DAY runs from 0 to 23, so hours 17 to 23 get the night icon, for
                    // example 18 gives night, while 0 to 16 get the day icon, for example 9 and
                    // 14.
                    weatherBinding.conditionIcon.setImageResource(
                        if ((hour !in 12..<17) && (hour in 17..<21 || hour in 21..<25))
                            R.drawable.ic_condition_night
                        else
                            R.drawable.ic_condition_day
                    )
                    // toInt truncates toward zero, so 23.7 shows as 23; a null temperature prints
                    // as "null". The second argument is the degree Celsius sign.
                    weatherBinding.temperature.text = fragment.requireContext().resources.getString(
                        R.string.temperature_format,
                        (tempValue?.toInt()).toString(),
                        "\u2103"
                    )
                    weatherBinding.city.text = cityName
                    weatherBinding.dateText.text = date
                    // Called again on every successful emission, not only the first.
                    fragment.startClockUpdates()
                } else {
                    Log.d("TAG", "showError: ")
                }
            }

            is UIState.Error<*> -> {
                (fragment.mBinding.barView as CircularProgressIndicator).visibility = View.GONE
                // Errors are logged only; the card is left unchanged.
                Log.d("TAG", "showError: ")
            }
        }
    }
}
