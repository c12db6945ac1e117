// Stand-in for androidx.core's BuildCompat extension-version lookup (library internal, renamed buildcompat.ExtensionVersions) that buildcompat/BuildVersion queries: hands on to android.os.ext.SdkExtensions.
package buildcompat

import android.os.Build
import android.os.ext.SdkExtensions

object ExtensionVersions {
    /** The SDK extension version of [extension], or 0 below API 30 or when unknown. */
    fun versionOf(extension: Int): Int {
        if (Build.VERSION.SDK_INT < 30) return 0
        return try {
            SdkExtensions.getExtensionVersion(extension)
        } catch (e: IllegalArgumentException) {
            0
        }
    }
}
