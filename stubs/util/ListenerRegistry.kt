// Stand-in for Play Core's app-update listener registry that ReceiverDispatcher kind 8 (library code) informs:
// a logger and the set of registered state listeners.
package util

import android.util.Log
import com.google.android.play.core.install.InstallStateUpdatedListener

class ListenerRegistry {
    class Logger {
        fun log(format: String, vararg args: Any?) {
            Log.i("PlayCore", String.format(format, *args))
        }
    }

    @JvmField val logger = Logger()
    @JvmField val listeners: MutableSet<InstallStateUpdatedListener> = HashSet()
}
