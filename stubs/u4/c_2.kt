// Stand-in for the Firebase AnalyticsConnector event logger (renamed u4.c_2) that
// installation.DispatchRunnable kind 12 logs to (library code no job reaches).
package u4

import android.os.Bundle

interface c_2 : b_2 {
    /** Logs [name] with [params] under [origin]. */
    fun a(origin: String, name: String, params: Bundle)
}
