package app.common

import android.app.Dialog
import android.view.View
import android.widget.TimePicker
import androidx.lifecycle.viewModelScope
import app.ui.binding.TimePickerBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Reminder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Click handler of the app's small dialogs; kind picks what first, second and third are:
 *  0: (action, DialogUtils, context) — the wallpaper dialog's confirm button: closes the dialog,
 *     then runs the action;
 *  2: (AddAlarmActivity, minute values, dialog) — the snooze picker dialog's button: closes it
 *     (the picked index was stored by the picker's value listener);
 *  3: (TimePickerBinding, AddReminderActivity, dialog) — the reminder time dialog's OK: stores
 *     the picked time on the screen and closes the dialog;
 *  5: (ReminderActivity, Reminder, dialog) — the delete dialog's delete button: deletes the
 *     reminder row, disarms its alarm and closes the dialog.
 */
class ActionClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (second as DialogUtils).dialog?.dismiss()
                when (first) {
                    is Runnable -> first.run()
                    is Function0<*> -> first.invoke()
                }
            }

            2 -> {
                (third as Dialog).dismiss()
            }

            3 -> {
                val binding = first as TimePickerBinding
                val screen = second as AddReminderActivity
                val picker = binding.timePicker as TimePicker
                val calendar = screen.selectedCalendar ?: Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
                calendar.set(Calendar.MINUTE, picker.minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                screen.selectedCalendar = calendar
                screen.selectedHour = picker.hour
                screen.selectedMinute = picker.minute
                screen.timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.time)
                screen.binding.timeText.text = screen.timeText
                (third as Dialog).dismiss()
            }

            5 -> {
                val activity = first as ReminderActivity
                val reminder = second as Reminder
                val viewModel = activity.viewModel
                // Room refuses queries on the main thread, so the row is deleted on the IO pool;
                // the list screen updates from its LiveData.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.reminderDao.deleteReminder(reminder.id)
                }
                ads.AdPlacement.cancelReminder(activity, reminder.id.toInt())
                (third as Dialog).dismiss()
            }
        }
    }
}
