package app.ads2

import callbacks.Function1Callback

/**
 * Kind 0 stores the ad as the top ad and any other kind as the bottom ad.
 */
class AdCallbackAdapter(val activity: AdActivity2, val kind: Int) : Function1Callback {
    override fun invoke(ad: Any?): Any? {
        if (kind == 0) {
            // Cleared even while finishing, so a later refreshTopAd can start a new load.
            activity.adLoading = false
            if (!activity.isFinishing && !activity.isDestroyed && !activity.isChangingConfigurations) {
                activity.nativeAdController.setCallback(null)
                activity.topAdObject = ad
            }
        } else {
            if (!activity.isFinishing && !activity.isDestroyed && !activity.isChangingConfigurations) {
                activity.nativeAdController.setCallback(null)
                activity.bottomAdObject = ad
            }
        }
        return Unit
    }
}
