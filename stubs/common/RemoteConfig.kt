// Stand-in for Firebase's Metadata (library internal) that the FCM token initializer copy
// (app/instanceid/TokenInitializer) hands on: the app's package and version.
package common

import android.content.Context

class RemoteConfig(@JvmField val context: Context) {
    val packageName: String get() = context.packageName
}
