// Stand-in for Play Core's AppUpdateOptions: the update type
// (1 = immediate) and whether asset packs may be deleted.
package com.google.android.play.core.appupdate

class AppUpdateOptions(@JvmField val appUpdateType: Int, @JvmField val allowAssetPackDeletion: Boolean)
