package app.base

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity

/**
 * Location updates of the screens that ask for them: kind 1 the home screen (address and weather
 * card), kind 2 the widget configure screen. Each keeps the newest location and refreshes.
 */
class LocationCallbackHandler(private val target: Any, private val kind: Int) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        when (kind) {
            1 -> {
                val fragment = target as HomeFragment
                fragment.lastLocation = location
                fragment.fetchAddress()
            }
            else -> {
                val activity = target as ClockWeatherWidgetConfigureActivity
                activity.lastLocation = location
                activity.onLocationUpdated()
            }
        }
    }
}
