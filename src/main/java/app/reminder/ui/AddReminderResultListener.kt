/*
 * Receives activity results for AddReminderActivity, and the constructor's mode says which launch
 * each result belongs to: 0 is the ringtone picker, 1 a boolean permission answer, and any other
 * mode an ActivityResult whose data decides whether to move on to requestNotificationPermission.
 * Outcomes are written back to the activity's fields or passed to its permission methods.
 */
package app.reminder.ui

import android.Manifest
import android.app.Activity
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity

class AddReminderResultListener(
    val activity: AddReminderActivity,
    val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(output: Any?) {
        val screen = this.activity
        when (mode) {
            0 -> {
                val result = output as ActivityResult
                // Only RESULT_OK with data counts; a cancelled picker leaves the current
                // sound unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        try {
                            val extras = data.extras!!
                            // A missing extras bundle or ringtone URI throws here and is
                            // swallowed, leaving the label and soundUri as they were.
                            val uri = extras.get(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) as Uri
                            // The label shows the ringtone's title, while soundUri keeps the URI
                            // as a string.
                            screen.binding.soundNameText.text =
                                RingtoneManager.getRingtone(screen.getContext(), uri).getTitle(screen.getContext())
                            screen.soundUri = uri.toString()
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            1 -> {
                // A denial splits on the rationale check: below API 33 both storage permissions
                // must want a rationale, because the else branch is the whole && expression; true
                // asks again through requestPermissionsFlow, false goes to createPermissionDialog.
                if (output as Boolean) {
                    screen.requestNotificationPermission()
                } else if (if (Build.VERSION.SDK_INT >= 33)
                        ActivityCompat.shouldShowRequestPermissionRationale(screen.getContext(), Manifest.permission.READ_MEDIA_AUDIO)
                    else ActivityCompat.shouldShowRequestPermissionRationale(screen.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                && ActivityCompat.shouldShowRequestPermissionRationale(screen.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    screen.requestPermissionsFlow()
                } else {
                    screen.createPermissionDialog()
                }
            }
            else -> {
                // Only the presence of data is checked; the result code is ignored.
                if ((output as ActivityResult).data != null) {
                    screen.requestNotificationPermission()
                }
            }
        }
    }
}
