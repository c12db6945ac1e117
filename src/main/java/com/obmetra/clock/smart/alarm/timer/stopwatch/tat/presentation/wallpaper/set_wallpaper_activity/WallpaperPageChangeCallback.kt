/*
 * When the pager settles on a page, the wallpaper at that position becomes the activity's
 * selectedWallpaper, and its id becomes the activity's wallpaperId.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity

import androidx.viewpager2.widget.ViewPager2
import app.clock.WallpaperItem
import databinding.ActivitySetWallpaperBinding

/** The wallpaper on the pager's current page becomes the one the screen sets. */
class WallpaperPageChangeCallback(
    private val activity: SetWallpaperActivity,
    private val items: List<WallpaperItem>,
    private val binding: ActivitySetWallpaperBinding,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A position outside items leaves the current selection unchanged.
        val item = items.getOrNull(position) ?: return
        activity.selectedWallpaper = item
        activity.wallpaperId = item.id
    }
}
