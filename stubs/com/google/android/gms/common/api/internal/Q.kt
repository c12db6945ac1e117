// Stand-ins for GMS api internals (renamed com.google.android.gms.common.api.internal.Q / D_2):
// Q forwards a connection failure to its handler; D_2 is a client connection that can be torn
// down or disconnected.
package com.google.android.gms.common.api.internal

import android.util.Log
import connection.ConnectionStatus

fun interface ConnectionFailureHandler {
    fun d(status: ConnectionStatus)
}

class Q(@JvmField val s: ConnectionFailureHandler)

class ApiClientConnection {
    var connected = true
        private set

    fun disconnect(reason: String) {
        Log.d("GoogleApiManager", reason)
        connected = false
    }
}

class D_2(@JvmField val n: ApiClientConnection) {
    /** Tears the connection down. */
    fun f() = n.disconnect("connection torn down")
}
