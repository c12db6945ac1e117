package listeners

import adformats.LoadedNativeAd
import android.app.Activity
import app.ads2.NativeAdLoader

/**
 * Receives a loaded native ad: it is kept in the loader for the next showAd, a new load may
 * start later, and the waiting screen is told to show it.
 */
class NativeAdLoadedListener(val loader: NativeAdLoader, val activity: Activity) : LoadedNativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: LoadedNativeAd) {
        if (activity.isFinishing || activity.isDestroyed) {
            ad.destroy()
            loader.canLoad = true
            return
        }
        loader.loadedNativeAd = ad
        loader.canLoad = true
        loader.callback?.showAd()
    }
}
