// Stand-in for a datatransport send callback (library internal, renamed callbacks.SendCallback) used by inputcontent/SessionCoordinator; logs a failed send; no job of the app reaches it.
package callbacks

import android.util.Log

class SendCallback(private val kind: Int) {
    fun onSchedule(error: Exception?) {
        if (error != null) Log.w("FirebaseSessions", "Failed to send event", error)
    }
}
