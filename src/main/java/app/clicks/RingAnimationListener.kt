/*
 * When the reminder ring animation ends, this reschedules or deletes the reminder, then stops
 * ReminderService, shows a toast, opens AfterRingActivity and finishes the ring screen. An empty
 * activity.message lets the reminder's repeat value decide. Any other message is taken as a
 * postpone choice and scheduled through AdPlacement.scheduleReminder. All steps share one try
 * whose catch is empty, so an exception at any step skips every step after it, including finish.
 */
package app.clicks

import android.app.AlarmManager
import android.content.Intent
import android.view.animation.Animation
import android.widget.Toast
import ads.AdPlacement
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderService
import model.Reminder

class RingAnimationListener(private val activity: ReminderRingActivity, private val reminderItem: Reminder) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        try {
            if (activity.message == "") {
                // Repeat 0 deletes the reminder. Values 1 to 5 move it by an hour, a day, a week,
                // 30 days or 365 days from its stored time, not from now. Any other value changes
                // nothing, but the steps below still run.
                when (reminderItem.repeat) {
                    0 -> activity.viewModel.reminderDao.deleteReminder(activity.reminderId.toLong())
                    1 -> activity.postponeReminder(
                        reminderItem.time + AlarmManager.INTERVAL_HOUR,
                        reminderItem
                    )
                    2 -> activity.postponeReminder(
                        reminderItem.time + AlarmManager.INTERVAL_DAY,
                        reminderItem
                    )
                    // 604800000 ms is 7 × 86,400,000, one week.
                    3 -> activity.postponeReminder(
                        reminderItem.time + 604800000,
                        reminderItem
                    )
                    // The L suffix keeps the product a Long. 30 × 86,400,000 is 2,592,000,000,
                    // which is above Int's maximum of 2,147,483,647.
                    4 -> activity.postponeReminder(
                        reminderItem.time + 30 * 86400000L,
                        reminderItem
                    )
                    5 -> activity.postponeReminder(
                        reminderItem.time + 365 * 86400000L,
                        reminderItem
                    )
                }
            } else {
                // Offsets are added to the reminder's stored time. A message other than these four
                // schedules nothing, yet the toast and navigation still follow.
                when (activity.message) {
                    "5M" -> AdPlacement.scheduleReminder(
                        activity.currentActivity(),
                        reminderItem.id.toInt(),
                        reminderItem.time + 5 * 60 * 1000
                    )
                    "1H" -> AdPlacement.scheduleReminder(
                        activity.currentActivity(),
                        reminderItem.id.toInt(),
                        reminderItem.time + AlarmManager.INTERVAL_HOUR
                    )
                    "4H" -> AdPlacement.scheduleReminder(
                        activity.currentActivity(),
                        reminderItem.id.toInt(),
                        reminderItem.time + 4 * AlarmManager.INTERVAL_HOUR
                    )
                    "24H" -> AdPlacement.scheduleReminder(
                        activity.currentActivity(),
                        reminderItem.id.toInt(),
                        reminderItem.time + AlarmManager.INTERVAL_DAY
                    )
                }
            }
            // The service is stopped on both branches before the screen is left.
            activity.stopService(Intent(activity, ReminderService::class.java))
            Toast.makeText(
                activity, activity.getString(R.string.reminder_rescheduled),
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent(
                activity,
                AfterRingActivity::class.java
            )
            intent.putExtra("fromAlarm", false)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
        }
    }

}
