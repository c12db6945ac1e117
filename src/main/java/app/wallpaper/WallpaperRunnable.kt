/*
 * Runs the follow-up steps of the set-wallpaper screen. Step 0 records the wallpaper id and opens
 * JustClockActivity for a result. Step 1 closes the screen, first reopening MainActivity when the
 * screen was started from a reminder notification. Any other step flips the saved preference for
 * the current clock mode, then opens CongratsActivity and closes this screen.
 */
package app.wallpaper

import android.content.Intent
import app.clock.ClockCatalog
import app.prefs.AppPrefs
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity.CongratsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity.JustClockActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity

/**
 * Follow-up work of the set-wallpaper screen; [action] selects which step runs.
 */
class WallpaperRunnable(val activity: SetWallpaperActivity, val action: Int) : Runnable {

   override fun run() {
      var fromNotification: String? = null
      when (action) {
         0 -> {
            ClockCatalog.clockCount = activity.wallpaperId
            val intent = Intent(activity.context, JustClockActivity::class.java)
            // Launched through secondaryResultLauncher, so the outcome comes back to whatever
            // callback that launcher was registered with.
            activity.secondaryResultLauncher.launch(intent)
         }
         1 -> {
            val intent = activity.intent
            if (intent != null) {
               fromNotification = intent.getStringExtra("FromNotification")
            }
            if (fromNotification == "AddReminderNoti") {
               val mainIntent = Intent(activity.context, MainActivity::class.java)
               // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and removes activities
               // above it, rather than stacking a new copy.
               mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
               activity.startActivity(mainIntent)
            }
            activity.finish()
         }
         else -> {
            when (activity.clockMode.ordinal) {
               0 -> {
                  // Ordinal 0 toggles isAnalogOne and ordinal 1 toggles isDigitalOne; each read
                  // defaults to true, so the first run stores false.
                  val enabled = !AppPrefs.preferences.getBoolean("isAnalogOne", true)
                  AppPrefs.preferences.edit().putBoolean("isAnalogOne", enabled).apply()
               }
               1 -> {
                  val enabled = !AppPrefs.preferences.getBoolean("isDigitalOne", true)
                  AppPrefs.preferences.edit().putBoolean("isDigitalOne", enabled).apply()
               }
               else -> throw NoWhenBranchMatchedException()
            }
            val intent = activity.intent
            if (intent != null) {
               fromNotification = intent.getStringExtra("FromNotification")
            }
            val congratsIntent = Intent(activity.context, CongratsActivity::class.java)
            congratsIntent.putExtra(ClockCatalog.clockIdKey, activity.clockIndex)
            congratsIntent.putExtra(ClockCatalog.clockTypeKey, activity.clockMode.name)
            // The notification origin is passed on unchanged, or as null when the starting intent
            // had no such extra.
            congratsIntent.putExtra("FromNotification", fromNotification)
            activity.startActivity(congratsIntent)
            activity.finish()
         }
      }
   }
}
