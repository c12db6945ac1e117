// Stand-in for privacysandbox's AdServicesInfo (a.version() = the AdServices extension version) read by measurement/MeasurementManagerFutures.
package adservices

import android.os.Build
import android.os.ext.SdkExtensions

object AdServicesInfo {
    object Info {
        fun version(): Int {
            if (Build.VERSION.SDK_INT < 30) return 0
            return try {
                SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
            } catch (e: IllegalArgumentException) {
                0
            }
        }
    }

    @JvmField
    val a = Info
}
