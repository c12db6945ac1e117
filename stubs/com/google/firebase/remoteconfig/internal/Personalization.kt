// Stand-in for Remote Config's Personalization used by installation.DispatchRunnable
// kind 12 (library code no job reaches): a = its state, holding the analytics-connector provider
// (n) and the map of logged choice ids per arm key (o).
package com.google.firebase.remoteconfig.internal

import com.google.firebase.inject.Provider

class Personalization(@JvmField val a: State) {
    class State(@JvmField val n: Provider<*>) {
        @JvmField
        val o: MutableMap<String, String> = java.util.HashMap()
    }
}
