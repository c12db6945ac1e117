package paging

import androidx.viewpager2.widget.ViewPager2
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity.JustClockActivity

/** Keeps the clock picker's tabs in step with its pager (kind 4); positions above 2 change nothing. */
class PageChangeCallback(private val host: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val activity = host as JustClockActivity
        when (position) {
            0 -> activity.selectFirstTab()
            1 -> activity.selectSecondTab()
            2 -> activity.selectThirdTab()
        }
    }
}
