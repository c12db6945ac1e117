package app.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date picker of the add-reminder screen. Starts at [calendar]'s date (today when null); the
 * picked date is written into [calendar] and handed to [onDatePicked] as "dd-MM-yyyy".
 */
class ReminderDateDialog(
    private val calendar: Calendar?,
    private val onDatePicked: (Any?) -> Unit,
) : DialogFragment() {

    val dialogTag: String = "ReminderDateDialog"

    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val start = calendar ?: Calendar.getInstance()
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val picked = calendar ?: Calendar.getInstance()
                picked.set(Calendar.YEAR, year)
                picked.set(Calendar.MONTH, month)
                picked.set(Calendar.DAY_OF_MONTH, day)
                onDatePicked(SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(picked.time))
            },
            start.get(Calendar.YEAR),
            start.get(Calendar.MONTH),
            start.get(Calendar.DAY_OF_MONTH),
        )
        // Reminders are for the future: no day before today.
        dialog.datePicker.minDate = System.currentTimeMillis() - 1000L
        return dialog
    }
}
