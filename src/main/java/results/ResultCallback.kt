package results

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/**
 * Answers to a screen's permission requests, picked by [kind]: 20 the reminder list's
 * notification permission, 21 its audio/storage permission. A refusal is only logged; the list
 * works without them and asks again on the next visit.
 */
class ResultCallback(private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val granted = result as? Boolean ?: false
        if (!granted) {
            val what = if (kind == 20) "notification" else "storage"
            Log.i("ReminderActivity", "$what permission refused")
        }
    }
}
