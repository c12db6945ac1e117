// Stand-in for Firebase's AnalyticsConnector read by installation.DispatchRunnable
// kind 12 (library code no job reaches).
package com.google.firebase.analytics.connector

import android.os.Bundle

interface AnalyticsConnector {
    /** Logs [name] with [params] under [origin]. */
    fun logEvent(origin: String, name: String, params: Bundle)
}
