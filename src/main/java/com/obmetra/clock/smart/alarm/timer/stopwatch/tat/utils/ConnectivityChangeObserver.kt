package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Receiver for CONNECTIVITY_ACTION: on each broadcast tells [onChange] whether the device now has
 * a connected network.
 */
class ConnectivityChangeObserver(private val onChange: (Boolean) -> Unit) : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        onChange(manager.activeNetworkInfo?.isConnected == true)
    }
}
