/*
 * Routes one View click to one of several unrelated actions chosen by kind: it can swap cards on
 * the ringing screen, request location permission, open the app's system settings page, toggle
 * views or a text field, complete a downloaded in-app update, open settings from the chart screen,
 * re-run the congrats screen setup, or dismiss the exit dialog. Nothing is stored between clicks.
 * Each click reads target afresh, so the action always works on the object's current state. The
 * secondary constructor fixes kind to 11, which has no branch of its own.
 */
package app.clicks

import ads.AdPlacement
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.ui.binding.HomeScreenBinding as ScreenBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.MaterialDatePicker
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timerchart.TimerChartFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity.CongratsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity
import dialogs.ExitDialog
import errors.UpdateException
import logging.InstallLogger
import support.PlayUpdateManager
import support.UpdateRunnable
import tasks.TaskCompletion
import textinput.ChipAnimationTarget
import textinput.SearchBarTarget
import textinput.ViewTargetInfo

/**
 * The meaning of the target field depends on kind, and each branch casts it. A wrong type throws
 * ClassCastException.
 */
class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Kind 11 falls to the else branch, so clicks from this constructor only dismiss the dialog.
     */
    constructor(dialog: ExitDialog, activity: MainActivity) : this(dialog, 11)

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // swap the visible card
                val activity = target as ReminderRingActivity
                val binding = activity.binding
                val third = binding.thirdView as MaterialCardView
                // The swap happens only while the third card is visible. Once it is GONE, further
                // clicks change nothing until something shows it again.
                if (third.visibility == View.VISIBLE) {
                    (activity.binding.thirdView as MaterialCardView).visibility = View.GONE
                    (activity.binding.fourthView as MaterialCardView).visibility = View.VISIBLE
                }
            }
            1 -> { // request the location permission
                val activity = target as FragmentActivity
                val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                // The request code 48 is what the activity's onRequestPermissionsResult receives
                // to tell this request apart from others.
                ActivityCompat.requestPermissions(activity, perms, 48)
            }
            2 -> { // open app settings
                val context: Context = target as Context
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package: URI carrying the app's own package name points the details
                        // screen at this app rather than at the app list.
                        data = Uri.fromParts("package", context.packageName, null)
                        // NEW_TASK is set because target may be a non-Activity Context, which
                        // cannot start an activity without it.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    // If no settings screen resolves or the start fails, the exception text is
                    // shown as a toast instead of crashing the click.
                    Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // Hides the title and the image and reveals the right-hand group. Nothing in this
                // branch reverses the change.
                val binding = target as ScreenBinding
                (binding.titleView as TextView).visibility = View.GONE
                (binding.thirdView as AppCompatImageView).visibility = View.GONE
                (binding.rightGroup as ConstraintLayout).visibility = View.VISIBLE
            }
            4 -> {
                val datePicker = target as MaterialDatePicker<*>
                datePicker.requireActivity()
                throw NullPointerException()
            }
            5 -> { // clear the input text
                val searchBar = target as SearchBarTarget
                val edit = searchBar.input
                // Nothing happens when the bar has no input view. onChanged is called only after
                // the text has been cleared.
                if (edit != null) { edit.text?.clear(); searchBar.onChanged() }
            }
            6 -> {
                val chipTarget = target as ChipAnimationTarget
                chipTarget.onIconClick()
            }
            7 -> { // toggle password visibility, keeping the cursor position
                val passwordTarget = target as ViewTargetInfo
                val edit = passwordTarget.editText
                if (edit != null) {
                    // The caret is saved before the transformation swap and restored after it. A
                    // value of -1, meaning no selection, is skipped because setSelection rejects
                    // negative indices.
                    val pos = edit.selectionEnd
                    // Masked text becomes plain when the method is set to null, and any other
                    // state gets masked. Each click therefore flips between the two.
                    if (edit.transformationMethod is PasswordTransformationMethod) {
                        edit.transformationMethod = null
                    } else {
                        edit.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) edit.setSelection(pos)
                    passwordTarget.onChanged()
                }
            }
            8 -> { // complete a downloaded app update
                val splash = target as SplashClockActivity
                val mgr = splash.appUpdateManager
                // With no update manager on the splash activity, the click does nothing.
                if (mgr != null) {
                    val packageName = mgr.context.packageName
                    val service = mgr.updateService
                    val connection = service.connection
                    // Without a bound service connection the update cannot be sent. Error code -9
                    // is logged under the PlayCore tag, only when that tag allows ERROR, and is
                    // also passed to AdPlacement.failedTask wrapped in UpdateException.
                    if (connection == null) {
                        val args = arrayOf<Any>(-9)
                        val logger = PlayUpdateManager.logger
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", InstallLogger.format(logger.tag, "onError(%d)", args))
                        }
                        AdPlacement.failedTask(UpdateException(-9))
                    } else {
                        val args = arrayOf<Any>(packageName)
                        PlayUpdateManager.logger.info("completeUpdate(%s)", args)
                        val task = TaskCompletion()
                        // Both runnables receive the same TaskCompletion in two argument slots.
                        // The inner one (mode 1) holds the service and package name. The outer one
                        // (mode 2) holds the connection and the inner request.
                        val request = UpdateRunnable(service, task, task, packageName, 1)
                        val wrapped = UpdateRunnable(connection, task, task, request, 2)
                        // Posting to the connection's handler makes the work run on that handler's
                        // thread, after onClick returns, not inside the click call.
                        connection.handler().post(wrapped)
                    }
                }
            }
            9 -> { // TimerChartFragment open Settings
                val fragment = target as TimerChartFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val intent = Intent(fragment.requireActivity(), SettingsActivity::class.java)
                fragment.startActivity(intent)
            }
            10 -> {
                val congrats = target as CongratsActivity
                congrats.initViews()
            }
            else -> { // dismiss the dialog if it is showing
                val dialog = target as ExitDialog
                try {
                    // isShowing is checked first, and any exception from dismiss is swallowed, so
                    // a click on a dialog whose window is already gone does not crash.
                    if (dialog.isShowing) dialog.dismiss()
                } catch (_: Exception) {
                }
            }
        }
    }
}
