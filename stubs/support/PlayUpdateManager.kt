// Stand-in for Play Core's app-update manager (AppUpdateManager and its service client). Without
// the Play Store there is no update service to bind, so `updateService.connection` stays null and
// a completeUpdate request ends with install error -9 (API not available).
package support

import android.content.Context
import android.os.Handler
import logging.InstallLogger

class PlayUpdateManager(val context: Context) {
    /** Client of the Play Store update service. */
    val updateService = UpdateService()

    /** Registered install-state listeners. */
    @JvmField
    val b = InstallListenerRegistry()

    companion object {
        @JvmField
        val logger = InstallLogger("AppUpdateService")
    }
}

class UpdateService {
    /** Bound connection to the Play Store service; null when it cannot be bound. */
    var connection: UpdateConnection? = null
}

class UpdateConnection(private val handler: Handler) {
    fun handler(): Handler = handler
}

class InstallListenerRegistry {
    private val listeners = LinkedHashSet<Any>()

    /** Registers an install-state listener. */
    @Synchronized
    fun a(listener: Any) {
        listeners.add(listener)
    }
}
