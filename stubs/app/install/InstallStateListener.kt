// Stand-in for Play Core's app-update state listener that ReceiverDispatcher kind 5 (library code) feeds with
// received broadcasts.
package app.install

import android.content.Intent

fun interface InstallStateListener {
    fun onBroadcastReceive(intent: Intent)
}
