/*
 * Reacts to ViewPager events for one of three screens, chosen by kind. On page selection, kind 0
 * moves a dot indicator, kind 1 shows or hides the previous and next arrows, and any other kind
 * moves the reminder item selection and refreshes its adapter. On scroll-state changes only kind 1
 * acts, saving the clock pager position to preferences. onPageScrolled does nothing for any kind.
 */
package app.galroro

import app.prefs.AppPrefs

import android.view.View

import app.ui.binding.WeatherBinding2

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity

import me.relex.circleindicator.CircleIndicator

import androidx.viewpager.widget.ViewPager.OnPageChangeListener

class PageChangeListener(val target: Any?, val kind: Int) : OnPageChangeListener {
    override fun onPageSelected(index: Int) {
        when (kind) {
            0 -> {
                val indicator = target as CircleIndicator
                indicator.run {
                    // The indicator's own pager, animators and last position are private to the
                    // library; its public animatePageSelected does the same swap (end and cancel
                    // running animators, un-select the last dot, select the new one).
                    val size: Int = childCount
                    // An indicator with no dots skips the animation.
                    if (size <= 0) {
                        return@run
                    }
                    animatePageSelected(index)
                }
            }
            1 -> {
                (target as WeatherBinding2).apply {
                    // Page 0 hides the previous arrow and page 9 hides the next arrow; every other
                    // page shows both.
                    if (index == 0) previousArrow.visibility = View.GONE else previousArrow.visibility = View.VISIBLE
                    if (index == 9) nextArrow.visibility = View.GONE
                    else nextArrow.visibility = View.VISIBLE
                }
            }
            else -> {
                (target as AddReminderActivity).apply {
                    val size = reminderItems().size
                    // The page index wraps onto the item list, and the selected item is the one
                    // after it. Example: 4 items and page 6 give 6 % 4 = 2, so item 3 is selected;
                    // page 3 gives item 0.
                    val index1 = if (size == 0) 0 else index % size
                    val selected = (index1 + 1) % reminderItems().size
                    // Exactly one item, the one at the selected position, ends up marked selected.
                    reminderItems().forEachIndexed { j, image ->
                        image.isSelected = j == selected
                    }
                    val adapter = itemPagerAdapter
                    adapter.items = reminderItems()
                    // The adapter's own observer is notified under the adapter's lock, then the
                    // observable notifies its registered observers.
                    synchronized(adapter) {
                        adapter.observer?.onChanged()
                    }
                    adapter.observable.notifyChanged()
                    // The chosen image and label are copied from the selected item after the
                    // adapter has been refreshed.
                    selectedImage = reminderItems()[selected].image
                    selectedLabel = reminderItems()[selected].label
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {

            }
            1 -> {
                // Each scroll-state change writes the pager's current item under clockIndex with
                // apply(), so the stored value follows the last change.
                with(AppPrefs.prefs) {
                    edit().putInt(
                        "clockIndex",
                        (target as WeatherBinding2).clockPager.currentItem
                    ).apply()
                }
            }
            else -> {

            }
        }
    }
}
