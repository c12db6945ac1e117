// Stand-in for kotlin-stdlib's private ReflectSdkVersion: the Android SDK level read by reflection, null when
// not running on Android. Used by AlarmUtils.addSuppressedSafely (library code).
package platform

object SdkVersion {
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
