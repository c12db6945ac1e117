package core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources
import java.util.Calendar
import java.util.Locale

/**
 * Date/time helpers shared by several screens, and the alarms' "reschedule needed" flag.
 *
 * The flag lives in the "alarm_pref" preferences: the alarm screens set it to 1 once they have
 * seeded the default alarms, and while it is 1 they re-register every enabled alarm on start.
 */
open class DateUtils {
    companion object {
        private const val PREFS = "alarm_pref"
        private const val RESCHEDULE_KEY = "reschedule_state_key"

        /** Today's date as one number, yyyyMMdd (e.g. 20240315), for once-a-day checks. */
        @JvmStatic
        fun today(): Int {
            val c = Calendar.getInstance()
            return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)
        }

        /** Stores the reschedule state (1 = alarms must be re-registered, 0 = not). */
        @JvmStatic
        fun setRescheduleState(context: Context, state: Int) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(RESCHEDULE_KEY, state).apply()
        }

        /** True while the stored reschedule state is 1. */
        @JvmStatic
        fun isRescheduleNeeded(context: Context): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(RESCHEDULE_KEY, 0) == 1

        /** Countdown text: milliseconds as HH:mm:ss (rounded up to the next second). */
        @JvmStatic
        fun formatTime(millis: Long): String {
            val totalSeconds = (maxOf(0L, millis) + 999) / 1000
            return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60)
        }

        /** Stopwatch text: milliseconds as mm:ss.SS (hundredths), hours added in front once reached. */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val ms = maxOf(0L, millis)
            val hours = ms / 3600000
            val minutes = (ms / 60000) % 60
            val seconds = (ms / 1000) % 60
            val hundredths = (ms / 10) % 100
            return if (hours > 0) {
                String.format(Locale.US, "%02d:%02d:%02d.%02d", hours, minutes, seconds, hundredths)
            } else {
                String.format(Locale.US, "%02d:%02d.%02d", minutes, seconds, hundredths)
            }
        }

        /**
         * The colour state list at [index] of [attributes]: a referenced colour resource (which may
         * be a selector) is resolved in [context], a plain colour becomes a single-colour list, and
         * a missing entry gives null.
         */
        @JvmStatic
        fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = AppCompatResources.getColorStateList(context, resourceId)
                    if (value != null) return value
                }
            }
            return attributes.getColorStateList(index)
        }
    }
}
