package app.wallpaper

import app.common.ClockActionFunction
import app.clock.WallpaperItem
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the wallpaper image, stores it under [clockName] and then runs [onComplete].
 * Nothing is stored and [onComplete] is not run when no bitmap could be loaded.
 */
class WallpaperLoadCoroutine(
    val activity: SetWallpaperActivity,
    val wallpaperInfo: WallpaperItem,
    val clockName: String,
    val onComplete: ClockActionFunction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null bitmap ends the call with nothing saved and no callback.
        val bitmap = activity.downloadHelper.downloadBitmap(wallpaperInfo.imageUrl)
        if (bitmap != null) {
            activity.downloadHelper.saveBitmap(clockName, bitmap)
            // Runs only after saveBitmap returns, so the callback comes after the image is stored
            // under clockName.
            onComplete.invoke()
        }
    }
}
