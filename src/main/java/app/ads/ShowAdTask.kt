package app.ads

import android.app.Activity

/**
 * Shows the cached interstitial once the loading dialog has been up for a moment. Kind 1 comes
 * from showInterstitialOrRun (the ad restarts the interstitial counter), kind 0 from the splash
 * preload.
 */
class ShowAdTask(val manager: InterstitialAdManager, val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) {
            manager.loadingDialog?.dismiss(activity)
            manager.adCallback?.onAdFinished(true)
            return
        }
        manager.showInterstitial(kind == 1, activity)
    }
}
