package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.app.Activity
import android.os.Handler

/**
 * Receives the outcome of an interstitial load. Kind 0 serves the load started by
 * showInterstitialOrRun, which has a 5 s timeout. Any other kind serves the load started by
 * loadInterstitial or the one in its retry path.
 */
class AdLoadCallback(
    val manager: InterstitialAdManager,
    val activity: Activity,
    val kind: Int,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(p0: InterstitialAd) {
        when (kind) {
            0 -> {
                val adManager = manager
                // adRequested=true lets the next load request start.
                adManager.adRequested = true
                adManager.interstitialAd = p0
                // The ad is shown now only while the timeout is still pending. If the timeout has
                // already been cancelled, the ad is just kept for later.
                if (adManager.timeoutScheduled) {
                    adManager.cancelTimeout()
                    val dialog = adManager.consentDialog
                    dialog?.dismiss(activity)
                    adManager.showInterstitial(false, activity)
                }
            }
            else -> {
                val adManager = manager
                adManager.adRequested = true
                adManager.interstitialAd = p0
                val callback = adManager.adCallback
                callback?.onAdLoadDone()
                if (adManager.retryScheduled) {
                    adManager.showPendingAd(activity)
                }
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                val adManager = manager
                adManager.adRequested = true
                adManager.interstitialAd = null
                // The callback is finished only while the timeout is still pending. Otherwise
                // nothing is delivered from here.
                if (adManager.timeoutScheduled) {
                    adManager.cancelTimeout()
                    val dialog = adManager.consentDialog
                    dialog?.dismiss(activity)
                    val callback = adManager.adCallback
                    callback?.onAdFinished(true)
                }
            }
            else -> {
                val adManager = manager
                adManager.adRequested = true
                val wasScheduled = adManager.retryScheduled
                val handler: Handler = adManager.handler
                if (wasScheduled) {
                    try {
                        // The retry is cancelled first so that it cannot fire after the failure.
                        adManager.retryScheduled = false
                        handler.removeCallbacks(adManager.retryRunnable)
                    } catch (unused: Exception) {
                    }
                }
                val callback = adManager.adCallback
                callback?.onAdLoadDone()
                // One second later, TaskRunnable kind 0 calls adCallback.onAdFinished(true).
                handler.postDelayed(TaskRunnable(adManager, 0), 1000L)
            }
        }
    }
}
