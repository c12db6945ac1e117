// Stand-in for Play Core's AppUpdateOptions (renamed g4.m_2 in the app): the update type
// (1 = immediate) and whether asset packs may be deleted.
package g4

class m_2(@JvmField val appUpdateType: Int, @JvmField val allowAssetPackDeletion: Boolean)
