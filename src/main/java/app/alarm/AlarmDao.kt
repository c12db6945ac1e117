package app.alarm

import android.net.ConnectivityManager
import app.common.NetworkChecker

/**
 * The internet check the billing and ad code uses (singleton id 2), under the names those callers
 * use.
 */
class AlarmDao(connectivityManager: ConnectivityManager) {
    private val checker = NetworkChecker(connectivityManager)

    fun isNetworkAvailable(): Boolean = checker.isOnline()

    fun isAvailable(): Boolean = checker.isOnline()

    fun isConnected(): Boolean = checker.isOnline()
}
