package tabs

import android.view.View
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity.JustClockActivity

/** Tabs of the clock picker: 0, 1 and 2 select that page, 3 (the back button) leaves the screen. */
class TabClickListener(private val activity: JustClockActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.selectFirstTab()
            1 -> activity.selectSecondTab()
            2 -> activity.selectThirdTab()
            else -> activity.initViews()
        }
    }
}
