package app.common

import android.net.ConnectivityManager
import android.net.Network

/**
 * Network callback that reports connectivity changes: true when a network becomes available,
 * false when it is lost. Unregistered through ClockActionFunction kind 0.
 */
class ConnectivityCallback(private val onChange: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        onChange(true)
    }

    override fun onLost(network: Network) {
        onChange(false)
    }
}
