/*
 * When the keyguard exit result arrives, creates a wake lock that also turns the screen on and
 * stores it on the reminder receiver.
 */
package app.clicks

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderReceiver

class ReminderWakeLock(
    private val receiver: ReminderReceiver,
    private val context: Context
) : KeyguardManager.OnKeyguardExitResult {

    override fun onKeyguardExitResult(success: Boolean) {
        // The new lock replaces whatever receiver.wakeLock held, and its timeout lets it release
        // itself.
        receiver.wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(
                PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "com.obmetra.clock.smart.alarm.timer.stopwatch.tat:WhereMyPhone"
            )

        // held for at most ten minutes
        receiver.wakeLock?.acquire(600000L)
    }
}
