/*
 * Schedules one exact wake-up broadcast for the next daily notification slot. It scans seven fixed
 * hour/minute pairs for the first one later than now, or takes the first slot tomorrow when every
 * slot has passed. The chosen slot's index picks the title and message from two parallel arrays,
 * and both go as extras on an intent for NotificationReceiver. The pending intent always uses
 * request code 0 with FLAG_UPDATE_CURRENT, so each call replaces the alarm set by the previous
 * call.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.common.AppUtils
import app.result.Pair
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.notifications.NotificationReceiver
import java.util.Calendar

object AlarmScheduler {

    /**
     * Slots must stay in ascending order, because the scan stops at the first slot later than now.
     */
    val alarmTimes = arrayOf(
        Pair(6, 0),
        Pair(8, 0),
        Pair(10, 0),
        Pair(13, 0),
        Pair(15, 0),
        Pair(22, 0),
        Pair(23, 0)
    )

    /**
     * Indexed in step with alarmTimes and alarmMessages, so all three arrays need the same length
     * and order.
     */
    val alarmTitles = arrayOf(
        "Alarm",
        "Stay informed",
        "Global Insights",
        "Personalized content",
        "Personalized content",
        "Global Insights",
        "Stay informed"
    )

    val alarmMessages = arrayOf(
        "Notice alarm",
        "Good morning! Receive timely notifications on weather forecast",
        "Random clock of countries in the world",
        "Notice! Set alarm and don't miss anything in the world",
        "Notice set Wallpaper clock of favorite countries and don't miss any interesting moments in the world",
        "Explore diverse world clock and stay connected to different cultures (Receive notifications on random clock of other countries in the world)",
        "Good night and set alarm for tomorrow"
    )

    /**
     * Example: at 14:30 the slots 06:00 to 13:00 are not after now, so index 4 (15:00,
     * "Personalized content") is chosen; at 23:30 nothing matches and tomorrow's 06:00 with index
     * 0 is used.
     */
    fun scheduleNextAlarm(context: Context) {
        val currentTime = Calendar.getInstance()
        AppUtils.locationGranted
        var nextAlarmTime: Calendar? = null
        var nextIndex = 0

        for (i in alarmTimes.indices) {
            val time = alarmTimes[i]
            val hour = (time.first as Number).toInt()
            val minute = (time.second as Number).toInt()
            val alarmTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // after() is strict, so a call at exactly 15:00:00.000 skips to the 22:00 slot.
            if (alarmTime.after(currentTime)) {
                nextAlarmTime = alarmTime
                nextIndex = i
                break
            }
        }
        if (nextAlarmTime == null) {
            // every slot of today has passed, so use the first slot of tomorrow
            nextAlarmTime = Calendar.getInstance().apply {
                // The day is added before the fields are set, and Calendar rolls the date over
                // month and year ends on its own.
                add(Calendar.DAY_OF_MONTH, 1)
                val firstTime = alarmTimes[0]
                val firstHour = (firstTime.first as Number).toInt()
                val firstMinute = (firstTime.second as Number).toInt()
                set(Calendar.HOUR_OF_DAY, firstHour)
                set(Calendar.MINUTE, firstMinute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            nextIndex = 0
        }
        val title = alarmTitles[nextIndex]
        val message = alarmMessages[nextIndex]
        val intent = Intent(context, NotificationReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("message", message)
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP fires at the wall-clock time in nextAlarmTime and wakes the device if it is
        // asleep.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            nextAlarmTime.timeInMillis,
            pendingIntent
        )
    }
}
