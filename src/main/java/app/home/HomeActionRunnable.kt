/*
 * Runs one of three HomeFragment actions chosen by mode: a clock tick that updates the time text
 * every second, opening the widget configuration screen, or navigating to widget settings.
 */
package app.home

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeActionRunnable(val fragment: HomeFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The time is formatted as 24-hour HH:mm:ss, so 9:05:07 PM shows as 21:05:07.
                fragment.mWeatherBinding.timeText.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
                    Date()
                )
                // Re-posts fragment.clockRunnable after one second, so the clock keeps ticking
                // until the handler's callbacks are removed; clockRunnable must be non-null here
                // or !! throws.
                fragment.handler.postDelayed(fragment.clockRunnable!!, 1000L)
            }

            1 -> {
                val intent = Intent(fragment.requireActivity(), ClockWeatherWidgetConfigureActivity::class.java)
                // The activity is opened with a fixed widget id and a FromApp flag.
                intent.putExtra("appWidgetId", 23)
                intent.putExtra("FromApp", true)
                fragment.startActivity(intent)
            }

            else -> {
                fragment.liveChecks.widgetSettingOpened.value = true
                // The flag is set first, but navigation happens only while the fragment is
                // attached to an activity; otherwise the call does nothing.
                val navigator = if (fragment.isAdded && fragment.activity != null) {
                    NavHostFragment.findNavController(fragment)
                } else null
                navigator?.navigate(R.id.widgetSettingFragmentNew, null)
            }
        }
    }
}
