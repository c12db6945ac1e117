/*
 * Builds the clock pages of HomeFragment's pager. The page count comes from clockModels, each page
 * view is inflated from item_clock_page and added to the container, and the view itself serves as
 * the page key that isViewFromObject and destroyItem work with.
 */
package app.home

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.clock.my_clocks.AnalogClock
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment

/** Pager adapter for the clock pages of [HomeFragment]. */
class ClockPagerAdapter(
    val fragment: HomeFragment,
    val clockModels: List<Any>,
    context: FragmentActivity
) : PagerAdapter() {
    /**
     * Resolved once from the activity passed in and reused for every page inflation.
     */
    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        try {
            // The page position is written into the shared AppUtils.themeIndex before the
            // AnalogClock is built; any failure there, OutOfMemoryError included, is swallowed so
            // the page still inflates.
            AppUtils.themeIndex = position
            AnalogClock(fragment.requireActivity())
        } catch (e: OutOfMemoryError) {
            // ignored
        } catch (e: Exception) {
            // ignored
        }
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // page itself.
        val layoutView = inflater.inflate(R.layout.item_clock_page, container, false)
        container.addView(layoutView)
        return layoutView
    }

    override fun getCount(): Int = clockModels.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page's root view must be a ConstraintLayout, or this cast throws ClassCastException.
        container.removeView(`object` as ConstraintLayout)
    }
}
