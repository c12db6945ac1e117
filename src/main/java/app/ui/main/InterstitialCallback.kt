package app.ui.main

import android.content.Intent
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity

/**
 * Runs after the main screen's interstitial (shown or skipped): kind 8, the toolbar's weather item,
 * opens the weather screen.
 */
class InterstitialCallback(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> activity.startActivity(Intent(activity, WeatherActivity::class.java))
        }
    }
}
