/*
 * Drives the location steps of the widget configuration screen. As the permission callback it
 * calls checkLocationSettings only once every requested permission is granted. As the listener on
 * the settings task it clears the activity's locationRequested flag on completion, and on failure
 * either starts the system resolution dialog or shows a toast and clears the flag.
 */
package clockwidget

import android.content.IntentSender
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity

class LocationPermissionCallback(private val activity: ClockWeatherWidgetConfigureActivity) :
    ActivityResultCallback<Map<String, Boolean>>, OnCompleteListener<Any>, OnFailureListener {

    // -------------------------------
    // 1. Permissions result (User accepted/rejected permission)
    // -------------------------------
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Any denied permission stops here; an empty result map skips the loop and still leads to
        // the settings check.
        for ((_, allowed) in result) {
            if (!allowed) {
                return
            }
        }

        // All permissions granted → check location settings
        activity.checkLocationSettings()
    }

    // -------------------------------
    // 2. Location settings task completed
    // -------------------------------
    override fun onComplete(task: Task<Any>) {
        // A Play services task calls onComplete after success and failure alike, so the flag is
        // reset either way.
        activity.apply{
            locationRequested = false
        }
    }

    // -------------------------------
    // 3. Settings failed → handle resolution
    // -------------------------------
    override fun onFailure(e: Exception) {
        // Exceptions that are not ApiException are ignored.
        if (e is ApiException) {
            activity.apply{
            // Failures with any other status code are ignored.
            when (e.statusCode) {

                // User can fix this via GPS ON
                ConnectionResult.RESOLUTION_REQUIRED -> {
                    // Starts the resolution dialog with request code 1; if the exception is not
                    // resolvable, or the intent cannot be sent, nothing happens and
                    // locationRequested keeps its value.
                    try {
                        (e as? ResolvableApiException)?.startResolutionForResult(context, 1)
                    } catch (_: IntentSender.SendIntentException) {
                    }
                }

                // Missing required location settings & can't auto-fix
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    val activityContext = context
                    val toast = Toast.makeText(
                        activityContext,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()

                    locationRequested = false
                }
            }
            }
        }
    }

}
