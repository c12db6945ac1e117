/*
 * Declares a futures-based measurement API, plus a factory that returns an implementation only
 * when the device's AdServices extension version is at least 5. Callers must handle a null
 * manager.
 */
package measurement

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent

abstract class MeasurementManagerFutures {

    abstract fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): futures.DeferredFuture<Unit>

    companion object {

        /**
         * Returns a manager backed by the measurement API, or null when the
         * AdServices extension version is below 5.
         */
        @JvmStatic
        fun createManager(context: Context): MeasurementManagerImpl? {
            Log.d(
                "MeasurementManager",
                "AdServicesInfo.version=${if (Build.VERSION.SDK_INT >= 30) adservices.AdServicesInfo.a.version() else 0}"
            )
            // Below SDK 30 the version is taken as 0, so older devices always get null. For
            // example, SDK 29 gives 0 and no manager.
            val version = when {
                Build.VERSION.SDK_INT >= 31 -> adservices.AdServicesInfo.a.version()
                Build.VERSION.SDK_INT == 30 -> adservices.AdServicesInfo.a.version()
                else -> 0
            }
            val impl = if (version >= 5) adservices.MeasurementManager(context) else null
            return impl?.let { MeasurementManagerImpl(it) }
        }
    }
}
