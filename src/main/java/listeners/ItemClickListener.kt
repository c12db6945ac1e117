package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity

/**
 * Buttons of the after-ring screen, told apart by [index]: 0 opens the alarm list (MainActivity
 * with returnToApp), 1 the reminders, 2 the weather, 3 (the next-reminder row) the reminders. The
 * after-ring screen closes once the next screen is started.
 */
class ItemClickListener(val activity: Activity, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = when (index) {
            0 -> Intent(activity, MainActivity::class.java).putExtra("returnToApp", true)
            2 -> Intent(activity, WeatherActivity::class.java)
            else -> Intent(activity, ReminderActivity::class.java)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
