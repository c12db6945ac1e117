// Stand-in for WorkManager's pre-API-24 network state tracker that ReceiverDispatcher kind 6 (library code)
// refreshes on CONNECTIVITY_CHANGE: it reads the current network state and hands it to its listeners.
package app.install

import android.content.Context
import android.net.ConnectivityManager

open class NetworkStateReceiver(context: Context) {
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val listeners = mutableListOf<(Boolean) -> Unit>()

    @Suppress("DEPRECATION")
    fun currentNetworkState(): Boolean = connectivity.activeNetworkInfo?.isConnected == true

    fun onNetworkChanged(connected: Boolean) {
        for (listener in listeners.toList()) listener(connected)
    }

    companion object {
        const val TAG = "NetworkStateTracker"
    }
}
