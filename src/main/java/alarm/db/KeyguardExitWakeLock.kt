/*
 * Acquires a timed wake lock once a keyguard-dismiss request reports back, for one of three
 * ringing components selected by kind. The callback casts target by kind: 0 expects an
 * AlarmRingingActivity, 1 a Top_AlarmReceiver, and any other value a ReminderRingActivity, so a
 * mismatched target throws ClassCastException. Kind 1 keeps the lock on the receiver instance,
 * while the other two write the static field on AlarmRingingActivity.
 */
package alarm.db

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.AlarmRingingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmReceiver
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity

class KeyguardExitWakeLock(val target: Any, val kind: Int) : KeyguardManager.OnKeyguardExitResult {

    /**
     * The success flag is never read, so a lock is acquired even when the keyguard was not
     * dismissed.
     */
    override fun onKeyguardExitResult(success: Boolean) {
        when (kind) {
            0 -> {
                val alarmActivity = target as AlarmRingingActivity
                // ACQUIRE_CAUSES_WAKEUP | FULL_WAKE_LOCK
                AlarmRingingActivity.wakeLock = (alarmActivity.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .newWakeLock(
                        268435482,
                        "com.obmetra.clock.smart.alarm.timer.stopwatch.tat:WhereMyPhone"
                    )
                // The timeout of 600000 ms (10 × 60 × 1000) has the system release the lock after
                // ten minutes if nothing releases it earlier.
                AlarmRingingActivity.wakeLock.acquire(10 * 60 * 1000L)
            }

            1 -> {
                val receiver = target as Top_AlarmReceiver
                receiver.wakeLock = (receiver.context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .newWakeLock(
                        268435482,
                        "com.obmetra.clock.smart.alarm.timer.stopwatch.tat:WhereMyPhone"
                    )

                receiver.wakeLock.acquire(10 * 60 * 1000L)
            }

            else -> {
                val reminderActivity = target as ReminderRingActivity
                // This writes the same static AlarmRingingActivity.wakeLock as kind 0, so
                // whichever activity acquires last replaces the reference held there.
                AlarmRingingActivity.wakeLock = (reminderActivity.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .newWakeLock(
                        268435482,
                        "com.obmetra.clock.smart.alarm.timer.stopwatch.tat:WhereMyPhone"
                    )
                AlarmRingingActivity.wakeLock.acquire(10 * 60 * 1000L)
            }
        }
    }
}
