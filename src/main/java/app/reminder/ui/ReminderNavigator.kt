/*
 * Runs one of two navigations from the reminder list screen: mode 0 closes it, first reopening
 * MainActivity when the screen came from the reminder notification, and any other mode opens
 * AddReminderActivity for a new reminder.
 */
package app.reminder.ui

import android.content.Intent
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity

class ReminderNavigator(
    val activity: ReminderActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        val screen = this.activity
        when (mode) {
            0 -> {
                val intent = screen.intent
                // A null intent or a missing extra gives null here, so the screen just finishes.
                val stringExtra = if (intent != null) intent.getStringExtra("FromNotification") else null
                // Opened from the reminder notification: bring the main screen back before closing.
                if (stringExtra == "AddReminderNoti") {
                    screen.startActivity(
                        Intent(screen.getContext(), MainActivity::class.java).apply {
                            addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        }
                    )
                }
                screen.finish()
            }
            else -> {
                try {
                    screen.startActivity(
                        Intent(screen.getContext(), AddReminderActivity::class.java).apply {
                            // The add screen is opened with type set to new; a failed start is
                            // swallowed.
                            putExtra("type", "new")
                        }
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
