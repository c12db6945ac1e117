/*
 * Handles HomeFragment's location flow in three steps: the permission result, completion of a
 * settings task, and failure of the settings check. Granting every permission leads to a settings
 * check, and failure either asks the user to fix the settings through a system dialog or shows a
 * toast and stops requesting updates.
 */
package app.home

import android.content.IntentSender
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import app.toast.CustomToast
import app.toast.ToastActionListener
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment

/**
 * Handles the location permission result and the outcome of the location settings check
 * for [HomeFragment].
 */
class LocationPermissionListener(val fragment: HomeFragment) :
    OnCompleteListener<Void>, ActivityResultCallback<Map<String, Boolean>>, OnFailureListener {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Every requested permission must be granted; an empty result map also passes, because
        // all() is true when there are no entries.
        if (result.entries.all { it.value }) fragment.checkLocationSettings()
    }

    override fun onComplete(task: Task<Void>) {
        // Runs on completion whether the task succeeded or failed, always clearing the requesting
        // flag.
        fragment.requestingLocationUpdates = false
    }

    override fun onFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        // Shows the system dialog for fixing the settings, and its result comes
                        // back to the activity with request code 1; a failure to send the intent
                        // is ignored.
                        exception.startResolutionForResult(
                            fragment.requireActivity(),
                            1
                        )
                    } catch (e: IntentSender.SendIntentException) {
                    }
                }

                // The settings cannot be fixed from inside the app, so updates stop after the
                // toast; other status codes and exceptions that are not resolvable do nothing.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    val activity = fragment.requireActivity()
                    val toast = Toast.makeText(
                        activity,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        Toast.LENGTH_SHORT
                    )
                    CustomToast.setViewContext(toast.view, ToastActionListener(activity, toast))
                    CustomToast(activity, toast).show()
                    fragment.requestingLocationUpdates = false
                }
            }
        }
    }
}
