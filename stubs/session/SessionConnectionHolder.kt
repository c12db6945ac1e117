// Stand-in for the Play-core service-connection owner (library internal) that
// session.SessionServiceConnection kind 0 reports to: a logger and the handler its work runs on;
// the connected/disconnected runnables record the binder per connection in [binders].
package session

import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

open class SessionConnectionHolder(@JvmField val logger: Logger = Logger("SessionConnection")) {
    private val mainHandler = Handler(Looper.getMainLooper())

    open fun handler(): Handler = mainHandler

    class Logger(private val tag: String) {
        fun log(format: String, vararg args: Any?) {
            Log.i(tag, String.format(format, *args))
        }
    }

    companion object {
        /** Binder of each connected connection. */
        @JvmField
        val binders: MutableMap<ServiceConnection, IBinder> = java.util.concurrent.ConcurrentHashMap()
    }
}
