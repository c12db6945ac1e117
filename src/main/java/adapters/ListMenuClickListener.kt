package adapters

import android.view.MenuItem
import android.widget.PopupMenu
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity

/**
 * Handles the add-reminder screen's category menu (R.menu.main_add_reminder_menu): the picked
 * entry's place in the menu selects the category from [categories].
 */
class ListMenuClickListener(
    private val mode: Int,
    private val activity: AddReminderActivity,
    private val categories: List<*>
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val index = when (item.itemId) {
            R.id.menu_edit -> 0
            R.id.menu_delete -> 1
            R.id.menu_preview -> 2
            else -> return false
        }
        if (index !in categories.indices) return false
        activity.categoryId = index
        activity.categoryName = categories[index].toString()
        return true
    }
}
