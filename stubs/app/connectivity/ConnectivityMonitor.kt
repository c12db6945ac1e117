// Stand-in for a library connectivity monitor (Glide's) that ReceiverDispatcher kind 9 (library code)
// refreshes on a broadcast: it re-reads whether the device is connected.
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityMonitor(context: Context) {
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @JvmField var isConnected = false

    @Suppress("DEPRECATION")
    fun refresh() {
        isConnected = connectivity.activeNetworkInfo?.isConnected == true
    }
}
