package ads

import alarm.util.AlarmUtils
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import androidx.core.app.NotificationCompat
import alarm.db.NotificationChannelHelper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderReceiver
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity
import java.util.Locale

/**
 * App-wide ad switches (which placements may show an ad, the interstitial counter) and the small
 * app helpers that live next to them: reminder scheduling, the reminder foreground notification,
 * the app's preferences file and the locale wrapper for attachBaseContext.
 */
object AdPlacement {

    // Placement switches: true lets the placement show an ad (every ad path still checks paid,
    // network and consent first).
    @JvmField var ALARM: Boolean = true
    @JvmField var REMINDER: Boolean = true
    @JvmField var INTERSTITIAL: Boolean = true
    @JvmField var interstitial: Boolean = true
    @JvmField var addAlarm: Boolean = true
    @JvmField var addCountry: Boolean = true
    @JvmField var ADD_COUNTRY: Boolean = true
    @JvmField var COUNTRY_LIST: Boolean = true
    @JvmField var COUNTRY_LIST_CLICK: Boolean = true
    @JvmField var VIEW_DETAIL: Boolean = true
    @JvmField var WEATHER: Boolean = true
    @JvmField var WALLPAPER: Boolean = true
    @JvmField var wallpaper: Boolean = true
    @JvmField var interWallpaper: Boolean = true
    @JvmField var WALL_CLOCK: Boolean = true
    @JvmField var wallClock: Boolean = true
    @JvmField var DEFAULT: Boolean = true
    @JvmField var themeId: Boolean = true
    @JvmField var splashId: Boolean = true
    @JvmField var showLangTopAd: Boolean = true
    @JvmField var showLangBottomAd: Boolean = true
    @JvmField var showInterLangApply: Boolean = true
    @JvmField var exitNativeEnabled: Boolean = true
    @JvmField var exitNativeMediaEnabled: Boolean = true
    @JvmField var interAddCountryEnabled: Boolean = true
    /** Loading placeholder of the exit native ad uses the large (media) layout. */
    @JvmField var largeExitNative: Boolean = true

    // Interstitial counter (see InterstitialAdManager.showInterstitialOrRun): 0 or >= end takes
    // the ad path; after an ad the counter restarts at 1.
    @JvmField var interCounterStart: Int = 0
    @JvmField var interCounterEnd: Int = 3
    @JvmField var interCounterEnabled: Boolean = true

    /** While true no interstitial is shown (the action runs at once). */
    @JvmField var suppressAds: Boolean = false
    @JvmField var isActivityPaused: Boolean = false
    @JvmField var isLoaded: Boolean = false
    @JvmField var retryCount: Int = 0
    /** Only one network-loss dialog at a time. */
    @JvmField var dialogShown: Boolean = false
    @JvmField var adsInitialized: Boolean = false

    /** The app's preferences file (named after the package), as AppPrefs uses it. */
    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /** A task already failed with [e]. */
    @JvmStatic
    fun failedTask(e: Exception): Task<Void> = Tasks.forException(e)

    /**
     * Applies the language chosen on the language screen (stored by name under "Settings1",
     * English by default) to [context].
     */
    @JvmStatic
    fun wrapContext(context: Context): Context {
        val name = sharedPreferences(context).getString("Settings1", "English")
        val code = AlarmUtils.getLanguages().find { it.name == name }?.code ?: "en"
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Arms the reminder [id] at [timeMillis]: ReminderReceiver gets an intent of type "r<id>".
     */
    @JvmStatic
    fun scheduleReminder(context: Context, id: Int, timeMillis: Long) {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val operation = reminderOperation(context, id)
            val show = PendingIntent.getActivity(
                context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(timeMillis, show), operation)
        } catch (e: Exception) {
        }
    }

    /**
     * Disarms the reminder [id] that [scheduleReminder] armed.
     */
    @JvmStatic
    fun cancelReminder(context: Context, id: Int) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(reminderOperation(context, id))
    }

    /** The broadcast that rings reminder [id]: ReminderReceiver gets an intent of type "r<id>". */
    private fun reminderOperation(context: Context, id: Int): PendingIntent = PendingIntent.getBroadcast(
        context, id, Intent(context, ReminderReceiver::class.java).setType("r$id"),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * The foreground notification of the reminder service for reminder [reminderId] (channel
     * "reminder_channel"); tapping it opens the ringing screen.
     */
    @JvmStatic
    fun buildInfoNotification(context: Context, reminderId: Int): Notification {
        val intent = Intent(context, ReminderRingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("id", reminderId)
        val contentIntent = PendingIntent.getActivity(context, reminderId, intent, PendingIntent.FLAG_IMMUTABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.createNotificationChannel(
                NotificationChannelHelper.createReminderChannel(context.getString(R.string.app_name))
            )
        }
        return NotificationCompat.Builder(context, "reminder_channel")
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.reminder_ringing_title))
            .setContentText(context.getString(R.string.reminder_ringing_text))
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .build()
    }
}
