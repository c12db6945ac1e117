/*
 * Receives results from the screen's two launchers. For action 0, a successful result shows the
 * wallpaper interstitial, which then runs WallpaperRunnable step 2. For any other action, it reads
 * the chosen clock id and type from the result intent, stores them on the activity and refreshes
 * the preview. Failed results are only logged.
 */
package app.wallpaper

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ads.AdPlacement
import adunits.AdUnitIds
import app.clock.ClockCatalog
import app.clock.ui.ClockType
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity

/**
 * Handles activity results for the set-wallpaper screen; [action] selects which launcher it serves.
 */
class WallpaperResultCallback(val activity: SetWallpaperActivity, val action: Int) : ActivityResultCallback<ActivityResult> {

   override fun onActivityResult(result: ActivityResult) {
      when (action) {
         0 -> {
            if (result.resultCode == Activity.RESULT_OK) {
               activity.interstitialController.showAIPlusAd(
                  activity.context,
                  AdPlacement.wallpaper,
                  AdUnitIds.interWallpaper,
                  WallpaperRunnable(activity, 2)
               )
            } else {
               Log.d("WallpaperLog", "fail")
            }
         }
         else -> {
            if (result.resultCode == Activity.RESULT_OK) {
               val data = result.data
               if (data != null) {
                  // -1 marks a missing id, which the click handler treats as no clock chosen.
                  activity.clockIndex = data.getIntExtra(ClockCatalog.clockIdKey, -1)
                  val typeName = data.getStringExtra(ClockCatalog.clockTypeKey)
                  // valueOf throws IllegalArgumentException if the type name matches no ClockType
                  // constant.
                  val clockType = ClockType.valueOf(typeName ?: "")
                  activity.clockMode = clockType
                  Log.d("WallpaperLog", "Clock ID: ${activity.clockIndex}, Clock Type: $clockType")
                  activity.updatePreview()
               }
            } else {
               Log.d("WallpaperLog", "fail")
            }
         }
      }
   }
}
