package app.galroro

import app.prefs.AppPrefs

import android.view.View

import bindings.WeatherBinding

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity

import me.relex.circleindicator.CircleIndicator

import pager.PageChangeCallback

/**
 * Behavior depends on kind. 0 drives a CircleIndicator, 1 toggles the weather pager buttons and
 * saves the page, and any other value cycles the reminder items.
 */
class PageChangeListener(val target: Any?, val kind: Int) : PageChangeCallback {
    override fun onPageSelected(index: Int) {
        when (kind) {
            0 -> {
                val ci = target as CircleIndicator
                ci.run {
                    if (w.adapter == null) {
                        return@run
                    }
                    val size: Int = w.adapter?.b() ?: 0
                    if (size <= 0) {
                        return@run
                    }
                    // Reselecting the current page returns early, so running animators are left
                    // alone.
                    if (v == index) {
                        return@run
                    }

                    // end() jumps the animator to its final values before cancel. A retargeted
                    // animator then never starts from a half-finished state.
                    if (s.isRunning) {
                        s.end()
                        s.cancel()
                    }
                    if (r.isRunning) {
                        r.end()
                        r.cancel()
                    }

                    // A negative v means no indicator has been selected yet.
                    if (v >= 0) {
                        val currentIndicator = getChildAt(v)
                        if (currentIndicator != null) {
                            currentIndicator.setBackgroundResource(q)
                            s.setTarget(currentIndicator)
                            s.start()
                        }
                    }

                    val selectedIndicator = getChildAt(index)
                    if (selectedIndicator != null) {
                        selectedIndicator.setBackgroundResource(p)
                        r.setTarget(selectedIndicator)
                        r.start()
                    }
                    v = index
                }
            }
            1 -> {
                (target as WeatherBinding).apply {
                    if (index == 0) previousButton.visibility = View.GONE else previousButton.visibility = View.VISIBLE
                    // Index 9 is treated as the last page, so the next button hides there.
                    if (index == 9) nextButton.visibility = View.GONE
                    else nextButton.visibility = View.VISIBLE
                }
            }
            else -> {
                (target as AddReminderActivity).apply {
                    val size = reminderItems().size
                    // With size 4, index 6 gives index1 2 and selects item 3. Index 7 gives 3 and
                    // wraps to select item 0.
                    val index1 = if (size == 0) 0 else index % size
                    val selected = (index1 + 1) % reminderItems().size
                    reminderItems().forEachIndexed { j, image ->
                        image.isSelected = j == selected
                    }
                    val adapter = itemPagerAdapter
                    adapter.items = reminderItems()
                    // The observer is notified while holding the adapter lock.
                    synchronized(adapter) {
                        adapter.observer?.onChanged()
                    }
                    adapter.observable.notifyChanged()
                    selectedImage = reminderItems()[selected].image
                    selectedLabel = reminderItems()[selected].label
                }
            }
        }
    }

    override fun onPageStateChanged() {
        when (kind) {
            0 -> {

            }
            1 -> {
                with(AppPrefs.prefs) {
                    // The current clock page is saved on every state change so the chosen clock
                    // persists.
                    edit().putInt(
                        "clockIndex",
                        (target as WeatherBinding).clockPager.currentItem
                    ).apply()
                }
            }
            else -> {

            }
        }
    }
}
