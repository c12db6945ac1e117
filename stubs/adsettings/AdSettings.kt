// Stand-in for an ad placement setting (AdMob wrapper internal, renamed adsettings.AdSettings) passed by inputcontent/SessionCoordinator's world-clock role; no job of the app reaches it.
package adsettings

class AdSettings(@JvmField val name: String) {
    companion object {
        @JvmField
        val defaultSettings = AdSettings("default")
    }
}
