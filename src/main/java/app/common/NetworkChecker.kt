package app.common

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device has a usable internet connection, from the ConnectivityManager.
 */
open class NetworkChecker(@JvmField val connectivityManager: ConnectivityManager) {

    /** True when the active network has internet capability. */
    fun isOnline(): Boolean {
        return try {
            val network = connectivityManager.activeNetwork ?: return false
            val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            false
        }
    }

    /** The home screen's name for [isOnline]. */
    fun isInternetAvailable(): Boolean = isOnline()

    val isConnected: Boolean
        get() = isOnline()
}
