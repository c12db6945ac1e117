package app.details.flow

import app.clicks.ReminderCallback
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/** A location-settings check that passed, handed to ReminderCallback of the same target and kind. */
class LocationSettingsListener(private val target: Any, private val kind: Int) : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse) {
        ReminderCallback(target, kind).invoke(response)
    }
}
