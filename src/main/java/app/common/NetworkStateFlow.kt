/*
 * Turns connectivity callbacks into a flow of online states: the current state is sent first, then
 * each change, and distinctUntilChanged drops repeats.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device is online: the current state first, then every change.
 */
fun Context.networkStateFlow(): Flow<Boolean> = callbackFlow {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val checker = NetworkChecker(manager)
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            trySend(true)
        }

        override fun onLost(network: Network) {
            // A lost network is re-checked rather than reported as false, since another network
            // may still be active, e.g. Wi-Fi lost while mobile data stays up.
            trySend(checker.isOnline())
        }

        override fun onUnavailable() {
            trySend(false)
        }
    }
    // Sent before registering, so a collector gets a value even if no callback ever fires.
    trySend(checker.isOnline())
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    try {
        manager.registerNetworkCallback(request, callback)
    } catch (e: Exception) {
        // no callbacks: only the first state is known
    }
    // Keeps the flow open until the collector cancels, then unregisters the callback.
    awaitClose {
        try {
            manager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
        }
    }
}.distinctUntilChanged()
