package adapters

import android.view.MenuItem
import android.widget.PopupMenu
import alarm.db.AlarmDatabase
import alarm.util.AlarmUtils
import app.clock.ui.DeleteClick
import app.clock.ui.EditClick
import app.clock.ui.ItemListAdapter
import app.clock.ui.PreviewClick
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment
import model.Reminder

/**
 * Handles a row's popup menu (R.menu.type_list_menu / R.menu.mainfragmentpopup).
 *  mode 0: a reminder row; key is its position in the ItemListAdapter, and the choice goes to the
 *          adapter's click callback as EditClick / DeleteClick / PreviewClick;
 *  mode 1: an alarm row of AllAlarmFragment; key is the alarm id: edit opens the alarm screen,
 *          delete removes the alarm and reloads the list.
 */
class MenuItemClickListener(
    private val key: Int,
    private val mode: Int,
    private val target: Any
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (mode) {
            0 -> {
                val adapter = target as ItemListAdapter
                val reminder = adapter.currentList[key] as Reminder
                val action = when (item.itemId) {
                    R.id.menu_edit -> EditClick(reminder)
                    R.id.menu_delete -> DeleteClick(reminder)
                    R.id.menu_preview -> PreviewClick(reminder.id)
                    else -> return false
                }
                @Suppress("UNCHECKED_CAST")
                (adapter.onItemClick as (Any?) -> Any?).invoke(action)
            }

            else -> {
                val fragment = target as AllAlarmFragment
                when (item.itemId) {
                    R.id.menu_edit -> fragment.openAddAlarm(key, "old")
                    R.id.menu_delete -> {
                        val context = fragment.requireContext()
                        AlarmUtils.cancelAlarm(context, key)
                        val database = AlarmDatabase(context).writableDatabase
                        database.delete("my_map_info", "id=?", arrayOf(key.toString()))
                        database.close()
                        fragment.clearAlarmRows()
                        fragment.loadAlarms()
                    }
                    else -> return false
                }
            }
        }
        return true
    }
}
