/*
 * Handles clicks on the add-reminder screen, and the constructor's mode picks one of six actions
 * on the given AddReminderActivity: 0 opens ReminderPreviewActivity, 1 calls initViews, 2 shows
 * the repeat popup menu, 3 opens the date dialog, 4 builds the time-picker dialog, and any other
 * value runs the storage-permission step. The actions read and write the activity's shared fields,
 * such as reminderTitle, soundUri and selectedCalendar, so that state links the listeners created
 * with different modes. Modes 2, 3 and the permission step swallow every exception, so a failure
 * there just shows nothing.
 */
package app.reminder.ui

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.details.flow.MenuItemClickHandler
import app.clicks.ReminderCallback
import app.common.ActionClickListener
import app.dialogs.ReminderDateDialog
import strings.StringUtils
import app.ui.binding.TimePickerBinding
import alarm.listeners.DialogDismissListener
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderPreviewActivity
import java.util.Calendar

// One listener class shared by several views of the add-reminder screen; the mode selects the action.
class AddReminderClickListener(
    val activity: AddReminderActivity,
    val mode: Int
) : View.OnClickListener {

    /**
     * Dispatches on mode, not on the clicked view; the view is used only as the popup anchor in
     * mode 2.
     */
    override fun onClick(view: View) {
        val screen = this.activity
        when (mode) {
            0 -> {
                screen.getContext()
                // The !! throws NullPointerException if reminderTitle is still null, so the title
                // must be set before this click.
                val title = screen.reminderTitle!!
                // The heading is the title, a space and the suffix string, e.g. a title of Meeting
                // gives Meeting, a space, then the suffix.
                val headingText = StringUtils.concat(title, " ", screen.getString(R.string.reminder_title_suffix))
                val intent = Intent(screen.getContext(), ReminderPreviewActivity::class.java)
                intent.putExtra("mSound", screen.soundUri)
                intent.putExtra("headingText", headingText)
                screen.startActivity(intent)
            }
            1 -> {
                screen.initViews()
            }
            2 -> {
                try {
                    val themedContext = ContextThemeWrapper(screen, R.style.ReminderPopupTheme)
                    // The popup is anchored to the clicked view and built on the themed context so
                    // it takes ReminderPopupTheme.
                    val menu = PopupMenu(themedContext, view)
                    menu.menuInflater.inflate(R.menu.menu_reminder_repeat, menu.menu)
                    // Item choices go to MenuItemClickHandler in its mode 1 along with the
                    // activity.
                    menu.setOnMenuItemClickListener(MenuItemClickHandler(screen, 1))
                    menu.show()
                } catch (ignored: Exception) {
                }
            }
            3 -> {
                try {
                    // The dialog starts from selectedCalendar, which may still be null here, and
                    // reports back through ReminderCallback in mode 4.
                    val dateDialog = ReminderDateDialog(screen.selectedCalendar, ReminderCallback(screen, 4))
                    dateDialog.showDialog(screen.dialogFragmentManager(), dateDialog.dialogTag)
                } catch (ignored: Exception) {
                }
            }
            4 -> {
                // Binds the time picker dialog layout; a missing child view is reported by its resource name.
                val dialogView = screen.layoutInflater.inflate(R.layout.dialog_reminder_time, null, false)
                // missingId always holds the ID of the view being checked, so a failed lookup
                // makes the exception below name that exact view; the checks run exitMessage,
                // dialogTitle, reminderTimeOk, reminderTimePicker, then pickerCard.
                var missingId = R.id.exitMessage
                val cancelView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.exitMessage)
                if (cancelView != null) {
                    missingId = R.id.dialogTitle
                    if (ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.dialogTitle) != null) {
                        missingId = R.id.reminderTimeOk
                        val okView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.reminderTimeOk)
                        if (okView != null) {
                            missingId = R.id.reminderTimePicker
                            val picker = ViewBindings.findChildViewById<TimePicker>(dialogView, R.id.reminderTimePicker)
                            if (picker != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                val layout = dialogView as ConstraintLayout
                                if (ViewBindings.findChildViewById<MaterialCardView>(dialogView, R.id.pickerCard) != null) {
                                    val binding = TimePickerBinding(layout, cancelView, okView, picker)
                                    val dialog = AlertDialog.Builder(screen, R.style.ReminderTimeDialog).setView(layout).create()
                                    // Back presses and outside taps cannot close the dialog; only
                                    // the listeners on the cancel and OK views act on it.
                                    dialog.setCancelable(false)
                                    dialog.setCanceledOnTouchOutside(false)
                                    // With no date chosen yet the calendar defaults to now, so the
                                    // picker opens on the current hour and minute and the !! reads
                                    // below cannot fail.
                                    if (screen.selectedCalendar == null) {
                                        screen.selectedCalendar = Calendar.getInstance()
                                    }
                                    // setHour and setMinute exist from API 23; older versions need
                                    // the deprecated setters.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        picker.setHour(screen.selectedCalendar!![Calendar.HOUR_OF_DAY])
                                        picker.setMinute(screen.selectedCalendar!![Calendar.MINUTE])
                                    } else {
                                        picker.setCurrentHour(screen.selectedCalendar!![Calendar.HOUR_OF_DAY])
                                        picker.setCurrentMinute(screen.selectedCalendar!![Calendar.MINUTE])
                                    }
                                    // OK gets ActionClickListener mode 3 with the binding,
                                    // activity and dialog; cancel gets DialogDismissListener mode
                                    // 2.
                                    okView.setOnClickListener(ActionClickListener(binding, screen, dialog, 3))
                                    cancelView.setOnClickListener(DialogDismissListener(dialog, 2))
                                    dialog.show()
                                    // Returning here skips the exception below, which is reached
                                    // only when some lookup returned null.
                                    return
                                }
                                missingId = R.id.pickerCard
                            }
                        }
                    }
                }
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                // Permission by API level: READ_MEDIA_AUDIO on 33 and up, WRITE_EXTERNAL_STORAGE
                // on 23 to 32, and nothing at all below 23.
                val launcher = screen.permissionLauncher
                try {
                    val permission: String
                    if (Build.VERSION.SDK_INT >= 33) {
                        // When hasPermission reports true the launcher is skipped and the activity
                        // goes straight to requestNotificationPermission.
                        if (AddReminderActivity.hasPermission(screen.getContext())) {
                            screen.requestNotificationPermission()
                            return
                        }
                        permission = Manifest.permission.READ_MEDIA_AUDIO
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (AddReminderActivity.hasPermission(screen.getContext())) {
                            screen.requestNotificationPermission()
                            return
                        }
                        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                    } else {
                        return
                    }
                    launcher.launch(permission)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
