package reminderactions

import android.view.View
import app.reminder.ui.ReminderNavigator
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity

/**
 * Buttons of the reminder list, picked by [kind]: 0 back (the screen's leave path, initViews),
 * 1 the add button and 2 the empty list's add button (both open the editor for a new reminder).
 */
class ReminderClickListener(private val activity: ReminderActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.initViews()
            else -> ReminderNavigator(activity, 1).run()
        }
    }
}
