/*
 * Drives the weather block of the details screen from connectivity. LoadingStateHandler is called
 * with the connection state, and it acts only while activity.dataLoaded is false. A connected call
 * starts WeatherLoadTask in the view model scope and WeatherStateCollector in the activity's
 * lifecycle scope. An offline call swaps contentLayout for detailLayout. The collector renders
 * each UIState; on success it sets dataLoaded, which stops later calls from loading again, stores
 * the weather for sharing and restarts the city clock.
 */
package app.details.flow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.AppUtils
import app.weather.WeatherUtils
import coil.load
import app.ui.binding.ContentBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.DetailsViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.binding.DialogBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import kotlinx.coroutines.launch

class LoadingStateHandler(
    private val activity: CountryDetailsActivity,
    private val latitude: String?,
    private val longitude: String?,
    private val binding: DialogBinding
) : (Boolean) -> Unit {

    /**
     * Each connected call before the first success launches a new load and a new collector; once
     * dataLoaded is true, both branches do nothing.
     */
    override fun invoke(connected: Boolean) {
        if (connected == true) {
            if (!activity.dataLoaded) {
                val viewModel = activity.detailsViewModel
                // Latitude and longitude must be non-null numeric strings: null throws a
                // NullPointerException, and text such as "abc" throws a NumberFormatException.
                val lat = latitude!!.toDouble()
                val lon = longitude!!.toDouble()
                val apiKey = activity.getString(R.string.weather_api_key)

                viewModel.viewModelScope.launch(block = WeatherLoadTask(viewModel, lat, lon, apiKey))

                activity.lifecycleScope.launch(block = WeatherStateCollector(binding, activity))
            }
        } else if (connected == false) {
            if (!activity.dataLoaded) {
                binding.contentLayout.visibility = View.GONE
                binding.detailLayout.visibility = View.VISIBLE
            }
        }
    }
}

/** Loads the current weather for the details screen into DetailsViewModel.uiState. */
class WeatherLoadTask(
    private val viewModel: DetailsViewModel,
    private val latitude: Double,
    private val longitude: Double,
    private val apiKey: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls loadWeather in the launching coroutine; the screen reads the outcome from uiState
     * through WeatherStateCollector, not from a return value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadWeather(latitude, longitude, apiKey)
    }
}

/**
 * Shows DetailsViewModel.uiState on the details screen: the spinner while loading; on success the
 * weather block (temperature in °C from the service's Kelvin, description, its icon, humidity,
 * pressure, wind, sunrise, sunset), the stored weatherModel for sharing, and the city's ticking clock.
 */
class WeatherStateCollector(
    private val binding: DialogBinding,
    private val activity: CountryDetailsActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection lasts as long as the activity's lifecycle scope, and each emitted state is
        // handled in order.
        activity.detailsViewModel.uiState.collect { state ->
            when (state) {
                is UIState.Loading -> binding.inputField.visibility = View.VISIBLE
                is UIState.Error -> binding.inputField.visibility = View.GONE
                is UIState.Success -> {
                    binding.inputField.visibility = View.GONE
                    // A Success with null data hides the spinner but leaves both layouts as they
                    // were, so dataLoaded stays false.
                    val data = state.data ?: return@collect
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.detailLayout.visibility = View.GONE
                    val weather = binding.bindingExtra as ContentBinding
                    // The service reports Kelvin. For example, 293.65 minus 273.15 gives 20.5,
                    // which roundToInt makes 21, shown as 21℃.
                    data.main?.temp?.let { (weather.actionView as TextView).text = "${(it - 273.15).roundToInt()}\u2103" }
                    (weather.extraContent as TextView).text = data.weather?.firstOrNull()?.description ?: ""
                    (weather.detailView as ImageView).load(WeatherUtils.getWeatherIcon(data.weather))
                    (weather.innerView as TextView).text = "${data.main?.humidity ?: ""}%"
                    (weather.iconView as TextView).text = "${data.main?.pressure ?: ""} hPa"
                    (weather.listView as TextView).text = "${data.wind?.speed ?: ""} m/s"
                    data.sys?.sunrise?.let { (binding.startButtonView as TextView).text = AppUtils.formatSecondsTime(it) }
                    data.sys?.sunset?.let { (binding.endButtonView as TextView).text = AppUtils.formatSecondsTime(it) }
                    activity.weatherModel = data
                    activity.dataLoaded = true
                    // the menu (share needs this weather) shows once it is loaded
                    binding.iconView.visibility = View.VISIBLE
                    // The earlier ticker is removed first so that repeated successes do not leave
                    // two loops, each reposting itself every second on the same handler.
                    activity.clockTicker?.let { activity.handler.removeCallbacks(it) }
                    // ClockTicker adds timezone as seconds to UTC seconds; a null timezone means
                    // no offset. For example, 3600 turns 12:00:00 UTC into 13:00:00.
                    val ticker = ClockTicker(activity, (data.timezone ?: 0).toLong())
                    activity.clockTicker = ticker
                    activity.handler.post(ticker)
                }
            }
        }
    }
}
