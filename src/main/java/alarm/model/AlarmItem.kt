package alarm.model

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/**
 * Small helper object of the alarm list, told apart by [kind]: kind 17 receives the answer to the
 * audio-permission request the list makes on start (the list itself reads ringtones only through
 * RingtoneManager, so a refusal is only logged); kind 18 is the marker each row's switch listener
 * holds.
 */
class AlarmItem(val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (kind == 17 && !result) {
            Log.d("AlarmItem", "Audio permission refused; the default ringtone stays in use")
        }
    }
}
