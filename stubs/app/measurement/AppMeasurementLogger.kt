// Stand-in for Google Analytics measurement's internal logger that ReceiverDispatcher's last branch (library
// code) writes to; each channel hands on to android.util.Log.
package app.measurement

import android.util.Log

class AppMeasurementLogger {
    class Channel(private val priority: Int) {
        fun log(message: String?) {
            Log.println(priority, "FA", message ?: "")
        }
    }

    @JvmField val info = Channel(Log.INFO)
    @JvmField val warning = Channel(Log.WARN)
}
