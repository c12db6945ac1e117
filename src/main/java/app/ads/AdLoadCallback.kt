/*
 * Routes an interstitial load result back into InterstitialAdManager, updating its shared state
 * and choosing whether to show the ad now or only report. Both kinds set adRequested back to true,
 * which reopens the gate the manager closes when it starts a load. Kind 0 acts only while the
 * manager's timeout flag is still set. Any other kind reports onAdLoadDone and shows only while
 * the preload timeout is pending.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.app.Activity
import android.os.Handler

/**
 * Receives the outcome of an interstitial load. Kind 0 serves the load started by
 * showInterstitialOrRun, which has a 5 s timeout. Any other kind serves the load started by
 * loadInterstitial, which has a 13 s timeout.
 */
class AdLoadCallback(
    val manager: InterstitialAdManager,
    val activity: Activity,
    val kind: Int,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        when (kind) {
            0 -> {
                manager.adRequested = true
                manager.interstitialAd = ad
                // When the flag is no longer set, the ad is only kept in interstitialAd for a
                // later call.
                if (manager.timeoutScheduled) {
                    manager.cancelTimeout()
                    val dialog = manager.loadingDialog
                    dialog?.dismiss(activity)
                    manager.showInterstitial(false, activity)
                }
            }
            else -> {
                manager.adRequested = true
                manager.interstitialAd = ad
                val callback = manager.adCallback
                callback?.onAdLoadDone()
                if (manager.preloadTimeoutScheduled) {
                    manager.showPendingAd(activity)
                }
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                manager.adRequested = true
                manager.interstitialAd = null
                // Only a caller still waiting behind the loading dialog gets onAdFinished(true);
                // otherwise the failure is recorded silently.
                if (manager.timeoutScheduled) {
                    manager.cancelTimeout()
                    val dialog = manager.loadingDialog
                    dialog?.dismiss(activity)
                    val callback = manager.adCallback
                    callback?.onAdFinished(true)
                }
            }
            else -> {
                manager.adRequested = true
                val wasScheduled = manager.preloadTimeoutScheduled
                val handler: Handler = manager.handler
                if (wasScheduled) {
                    try {
                        // The preload timeout is cancelled first so that it cannot fire after
                        // the failure.
                        manager.preloadTimeoutScheduled = false
                        handler.removeCallbacks(manager.preloadTimeoutRunnable)
                    } catch (unused: Exception) {
                    }
                }
                val callback = manager.adCallback
                callback?.onAdLoadDone()
                // The finish is reported 1 s later through TaskRunnable kind 0, which calls
                // onAdFinished(true) on the manager's adCallback.
                handler.postDelayed(TaskRunnable(manager, 0), 1000L)
            }
        }
    }
}
