/*
 * Fragment base that holds one native ad. releaseAd destroys and clears it, hideAd drops the
 * loader's callback, and all three overrides set adAvailable true.
 */
package app.ads2

import adformats.LoadedNativeAd

abstract class BaseAdFragment : HiltBaseFragment() {
    var adObject: Any? = null

    override fun releaseAd() {
        try {
            if (adObject != null) {
                try { (adObject as? LoadedNativeAd)?.destroy() } catch (e: Exception) {}
                adObject = null
            }
        } catch (e: Exception) {}
        try { adAvailable = true } catch (e: Exception) {}
    }

    final override fun hideAd() {
        nativeAdController.setCallback(null)
        adAvailable = true
    }

    override fun pauseAd() {
        adAvailable = true
    }
}
