package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Carousel look of the wallpaper pager: neighbouring pages are pulled in by [translationPx] so they
 * peek in at the sides, and shrink a little with their distance from the centre.
 */
class WallpaperPageTransformer(private val translationPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -translationPx * position
        val scale = 1f - 0.15f * abs(position)
        page.scaleY = scale
    }
}
