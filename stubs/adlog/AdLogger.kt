// Stand-in for the Mobile Ads SDK's internal logger (zzm-style helpers, renamed adlog.AdLogger).
package adlog

import android.util.Log

object AdLogger {
    @JvmStatic
    fun logRemoteCallFailure(message: String, e: Throwable) {
        Log.w("Ads", message, e)
    }

    @JvmStatic
    fun logNotifyFailure(message: String, e: Throwable) {
        Log.w("Ads", message, e)
    }
}
