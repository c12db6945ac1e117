// Stand-in for privacysandbox's AdServicesInfo (renamed B0.b_2; a.a() = the AdServices extension version) read by measurement/MeasurementManagerFutures.
package B0

import android.os.Build
import android.os.ext.SdkExtensions

object b_2 {
    object Info {
        fun a(): Int {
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
