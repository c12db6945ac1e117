/*
 * Acts as a function object whose mode picks the job: mode 0 takes a list of reminders and shows
 * it on the reminder screen, and any other mode takes a theme position and recolours the theme
 * screen. target and extra carry different objects per mode, a ContentBinding and a
 * ReminderActivity for mode 0 and a ThemeActivity and a ListItemBinding otherwise, and they are
 * cast without checks.
 */
package app.reminder.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.ui.binding.ContentBinding
import app.ui.binding.ListItemBinding
import com.google.gson.Gson
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.theme_activity.ThemeActivity
import java.util.ArrayList

class ReminderListCallback(
    val mode: Int,
    val target: Any?,
    val extra: Any?
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        val result = Unit
        when (mode) {
            0 -> {
                val list = input as List<*>?
                val contentBinding = target as ContentBinding
                // A null or empty list only switches to the empty layout; in that case
                // reminders.value keeps its earlier contents.
                if (list != null && list.isNotEmpty()) {
                    val activity = extra as ReminderActivity
                    (activity.reminders.value as ArrayList<*>).clear()
                    val reminders = activity.reminders
                    (reminders.value as ArrayList<Any?>).addAll(list)
                    val adapter = activity.reminderAdapter
                    val value = reminders.value as ArrayList<Any?>
                    // Hand the adapter a deep copy made through a JSON round trip.
                    val copy: ArrayList<Any?> = try {
                        // The adapter gets its own list, so the next in-place refill of
                        // reminders.value does not change what it holds; if Gson fails, a shallow
                        // ArrayList copy is used instead, and filterNotNull drops null entries.
                        Gson().fromJson<ArrayList<Any?>>(Gson().toJson(value), ReminderListTypeToken().type)
                    } catch (e: Exception) {
                        ArrayList(value)
                    }
                    adapter?.submitList(copy.filterNotNull())
                    (contentBinding.emptyLayout as LinearLayout).visibility = View.INVISIBLE
                    (contentBinding.reminderRecycler as RecyclerView).visibility = View.VISIBLE
                    return result
                }
                (contentBinding.emptyLayout as LinearLayout).visibility = View.VISIBLE
                (contentBinding.reminderRecycler as RecyclerView).visibility = View.GONE
                return result
            }
            else -> {
                val position = input as Int
                // The position is stored in the static initialTheme before the colours are
                // applied.
                ThemeActivity.initialTheme = position
                val themeActivity = target as ThemeActivity
                val option = AppUtils.getSettingOptions(themeActivity.getContext())[position]
                val activity: Activity = themeActivity.getContext()
                val colorContext: Activity = themeActivity.getContext()
                // The option's colorRes is resolved once for the status bar and again for the
                // item's background.
                AppUtils.setStatusBarColor(activity, ContextCompat.getColor(colorContext, option.colorRes))
                ((extra as ListItemBinding).mainLayout as ConstraintLayout).setBackgroundColor(
                    ContextCompat.getColor(themeActivity.getContext(), option.colorRes)
                )
                return result
            }
        }
    }
}
