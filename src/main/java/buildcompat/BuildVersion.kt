/*
 * Reports Android S or later: SDK 31 and up, or SDK 30 with a non-REL codename sorting at or after
 * "S". For example, codename "S" passes and "R" fails. Loading the object queries
 * ExtensionVersions from SDK 30 on.
 */
package buildcompat

import android.os.Build
import java.util.Locale

object BuildVersion {
    // Queries the extension versions once on API 30 and above.
    init {
        val sdk = Build.VERSION.SDK_INT
        val versions = ExtensionVersions
        if (sdk >= 30) {
            versions.versionOf(30)
        }
        if (sdk >= 30) {
            versions.versionOf(31)
        }
        if (sdk >= 30) {
            versions.versionOf(33)
        }
        if (sdk >= 30) {
            versions.versionOf(1000000)
        }
    }

    @JvmStatic
    fun isAtLeastS(): Boolean {
        return Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT >= 30 && "REL" != Build.VERSION.CODENAME && (Build.VERSION.CODENAME
            .uppercase(
                Locale.ROOT
            )).compareTo("S".uppercase(Locale.ROOT)) >= 0
    }
}
