// Stand-in for Play Core's InstallStateUpdatedListener (app-update library, not in this build).
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
