package app.ads

/**
 * Kind 0: the 5 s wait for an interstitial requested by showInterstitialOrRun is over: the
 * loading dialog goes and the caller goes on without an ad (a late ad is kept for next time).
 * Kind 1: the 13 s window of the splash preload is over: the caller goes on, and a late ad is
 * only kept.
 */
class AdTimeoutTask(val manager: InterstitialAdManager, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (!manager.timeoutScheduled) return
                manager.timeoutScheduled = false
                manager.loadingDialog?.let { dialog -> dialog.activity?.let { dialog.dismiss(it) } }
                manager.adCallback?.onAdFinished(true)
            }
            else -> {
                if (!manager.preloadTimeoutScheduled) return
                manager.preloadTimeoutScheduled = false
                manager.adCallback?.onAdFinished(true)
            }
        }
    }
}
