// Stand-in for datatransport's TransportRuntime / TransportImpl (Firebase's event transport):
// there is no backend here, so an upload only records the request in logcat.
package runtime

import android.util.Log
import transport.Priority

class TransportContext(val backendName: String, val priority: Priority = Priority.DEFAULT) {
    fun withPriority(priority: Priority) = TransportContext(backendName, priority)
}

class TransportImpl(val context: TransportContext)

class Uploader {
    fun upload(context: TransportContext, attemptNumber: Int) {
        Log.d("TransportRuntime.Uploader", "upload ${context.backendName} (${context.priority}), attempt $attemptNumber")
    }
}

class TransportRuntime private constructor() {
    val uploader = Uploader()

    companion object {
        private val instance = TransportRuntime()

        @JvmStatic
        fun getInstance(): TransportRuntime = instance
    }
}
