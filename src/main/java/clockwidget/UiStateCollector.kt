/*
 * Turns each weather UI state from the configuration screen's flow into view updates. Loading
 * shows fourthView. Success fills the temperature, address and date views, passes a WidgetState
 * built from them to WidgetRenderer, and then wires the save click. Error only restores the
 * content.
 */
package clockwidget

import android.util.Log
import android.view.View
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import kotlinx.coroutines.flow.FlowCollector
import app.weather.WeatherUtils
import widgetrender.WidgetRenderer
import widgetrender.WidgetState

class UiStateCollector(private val activity: ClockWeatherWidgetConfigureActivity) :
    FlowCollector<UIState<Any>> {
    override suspend fun emit(value: UIState<Any>) {
        activity.apply {
            when (value) {
                is UIState.Loading<*> -> {
                    binding.fourthView.visibility = View.VISIBLE
                }

                is UIState.Success<*> -> {
                    showContent()
                    // The cast allows null data; a null payload only logs, leaving the views and
                    // click listener unchanged.
                    val data = value.data as WeatherMainModel?
                    data?.let {
                        val temp = WeatherUtils.getTemperature(it.main)
                        val date = WeatherUtils.formatDate(it.dt)
                        // The address is the formatted timezone followed by the country in
                        // brackets; a null sys or country appends the text null.
                        val address = buildString {
                            append(WeatherUtils.formatTimezone(it.timezone))
                            append(" (")
                            append(it.sys?.country)
                            append(")")
                        }
                        binding.listView.format24Hour = "HH:mm:ss"
                        // toInt truncates, so 23.8 shows as 23; a null temperature becomes the
                        // text null.
                        binding.firstView.text = getString(R.string.temperature_with_softwindow_symbol,temp?.toInt().toString(),"℃")
                        binding.secondView.text = address
                        binding.thirdView.text = date

                        // The state is taken from the view texts just set, so it matches what the
                        // screen shows.
                        val state = WidgetState(
                            binding.firstView.text,
                            binding.thirdView.text,
                            binding.secondView.text,
                            binding.titleView.text
                        )
                        // Both calls run only when the activity holds a renderer, and the state is
                        // stored before render is called.
                        widgetRenderer?.let { _ -> WidgetRenderer.pendingState = state }
                        widgetRenderer?.let { _ -> WidgetRenderer.render(context) }
                        // The save action (code 0) is attached only after a successful load that
                        // carries data.
                        binding.leftGroup.setOnClickListener(WidgetClickListener(this, 0))
                    } ?: Log.d("TAG", "showError: ")
                }

                is UIState.Error<*> -> {
                    showContent()
                    Log.d("TAG", "showError: ")
                }
            }
        }
    }

}
