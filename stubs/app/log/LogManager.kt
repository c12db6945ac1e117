// Stand-in for a library logger (WorkManager's Logger) that ReceiverDispatcher kind 6 (library code) calls;
// hands on to android.util.Log.
package app.log

import android.util.Log

class LogManager {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = LogManager()

        @JvmStatic
        fun getInstance(): LogManager = instance
    }
}
