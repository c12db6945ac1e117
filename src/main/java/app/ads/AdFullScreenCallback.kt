package app.ads

import ads.AdPlacement
import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

/**
 * Follows a shown interstitial: the ad is used up once shown; when it closes (or cannot be shown)
 * the loading dialog goes and the caller goes on. [restartCounter]: the next interstitials of
 * showInterstitialOrRun are skipped again until the counter reaches its end.
 */
class AdFullScreenCallback(
    val manager: InterstitialAdManager,
    val restartCounter: Boolean,
    val activity: Activity,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        manager.interstitialAd = null
        manager.loadingDialog?.dismiss(activity)
    }

    override fun onAdDismissedFullScreenContent() {
        manager.interstitialAd = null
        if (restartCounter) {
            AdPlacement.interCounterStart = 1
        }
        manager.loadingDialog?.dismiss(activity)
        manager.adCallback?.onAdFinished(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: LoadAdError) {
        manager.interstitialAd = null
        manager.loadingDialog?.dismiss(activity)
        manager.adCallback?.onAdFinished(true)
    }
}
