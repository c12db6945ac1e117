/*
 * Keeps at most one loaded interstitial and runs two flows over it. loadInterstitial preloads with
 * a 13 s preload timeout and AdLoadCallback kind 1. showInterstitialOrRun either raises a loading
 * dialog and loads on demand with a 5 s timeout and kind 0, or runs the given Runnable straight
 * away. Both flows share interstitialAd, the adRequested gate, the two timeout flags and
 * adCallback, which receives onAdLoadDone and onAdFinished. Timeouts and deferred steps are posted
 * to one main-looper Handler, and a caller that gets no ad is mostly released through
 * onAdFinished(true), directly or 1 s later via TaskRunnable kind 0.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdRequest.Builder
import com.google.android.gms.ads.interstitial.InterstitialAd
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import ads.AdPlacement
import adunits.AdUnitIds
import app.bridge.ResourceBridge
import app.common.AppUtils
import app.common.NetworkChecker
import app.consent.ConsentInfoRequester
import app.dialogs.CardViewHelper
import app.prefs.AppPrefs
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

class InterstitialAdManager(
    val internetController: NetworkChecker,
    val googleMobileAdsConsentManager: ConsentInfoRequester,
) {

    val handler: Handler = Handler(Looper.getMainLooper())
    var interstitialAd: InterstitialAd? = null
    /**
     * Starts true, is set false when a load starts and back to true by either AdLoadCallback
     * outcome, so false means a load is in flight and blocks a second one.
     */
    var adRequested: Boolean = true
    /**
     * loadInterstitial and the ad path of showInterstitialOrRun replace this, so only the latest
     * caller hears about an outcome.
     */
    var adCallback: ClockDrawer? = null
    /**
     * Set while the 5 s on-demand timeout is pending; AdLoadCallback kind 0 shows or reports only
     * while it is true.
     */
    var timeoutScheduled: Boolean = false
    /**
     * Set while the 13 s preload timeout is pending; a successful kind 1 load shows the ad only
     * while it is true.
     */
    var preloadTimeoutScheduled: Boolean = false
    val timeoutRunnable: AdTimeoutTask = AdTimeoutTask(this, 0)
    val preloadTimeoutRunnable: AdTimeoutTask = AdTimeoutTask(this, 1)
    /**
     * Dialog raised while an ad is fetched or about to be shown; most paths dismiss the old one
     * before creating a new one.
     */
    var loadingDialog: CardViewHelper? = null

    fun loadInterstitial(activity: Activity, z: Boolean, adCallback: ClockDrawer) {
        this.adCallback = adCallback
        val mainHandler = handler
        var canRequestAds = z
        // Preloading goes on only when the caller allows it, the device is online, the user has
        // not paid and consent allows requests; any other case ends at the bottom with a delayed
        // onAdFinished(true).
        if (canRequestAds && internetController.isOnline()) {
            @Suppress("UNUSED_VARIABLE")
            var sharedPreferences = AppPrefs.prefs
            if (!AppPrefs.isPaid() && googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
                this.preloadTimeoutScheduled = false
                try {
                    if (AppPrefs.isPaid()) {
                        canRequestAds = false
                    } else if (!internetController.isOnline()) {
                        canRequestAds = false
                    } else if (!googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
                        canRequestAds = false
                    }
                    if (canRequestAds) {
                        // A cached ad skips loading: the callback hears onAdLoadDone and
                        // showPendingAd shows it right away.
                        if (this.interstitialAd != null) {
                            val callback = this.adCallback
                            callback?.onAdLoadDone()
                            showPendingAd(activity)
                        } else if (this.adRequested) {
                            this.adRequested = false
                            if (!this.preloadTimeoutScheduled && !this.preloadTimeoutScheduled) {
                                this.preloadTimeoutScheduled = true
                                // The preload timeout is armed 13 s ahead. It is cancelled when the
                                // load fails or a pending ad is shown.
                                mainHandler.postDelayed(this.preloadTimeoutRunnable, 13000L)
                            }
                            val adUnitId = activity.getString(R.string.ad_unit_inter_splash)
                            val builder = Builder(5)
                            val request = AdRequest(builder)
                            val loadCallback = AdLoadCallback(this, activity, 1)
                            InterstitialAd.load(activity, adUnitId, request, loadCallback)
                        }
                    } else {
                        // Reached when the rechecks inside the try turn the flag off; the caller
                        // still gets onAdFinished(true) after 1 s.
                        mainHandler.postDelayed(TaskRunnable(this, 0), 1000L)
                    }
                    return
                } catch (unused: Exception) {
                    mainHandler.postDelayed(TaskRunnable(this, 0), 1000L)
                    return
                }
            }
        }
        mainHandler.postDelayed(TaskRunnable(this, 0), 1000L)
    }

    /**
     * The flag is cleared before the runnable is removed, so even if removal throws, a later
     * AdLoadCallback kind 0 result is only stored, not shown or reported.
     */
    fun cancelTimeout() {
        try {
            this.timeoutScheduled = false
            this.handler.removeCallbacks(this.timeoutRunnable)
        } catch (unused: Exception) {
        }
    }

    /**
     * restartCounter only reaches AdFullScreenCallback. When there is no ad, ads are suppressed or
     * show throws, the caller gets onAdFinished(true) so its flow continues.
     */
    fun showInterstitial(restartCounter: Boolean, activity: Activity) {
        val dialog = this.loadingDialog
        dialog?.dismiss(activity)
        val ad = this.interstitialAd
        if (ad != null) {
            ad.setFullScreenContentCallback(AdFullScreenCallback(this, restartCounter, activity))
        }
        try {
            val loadedAd = this.interstitialAd
            if (loadedAd != null && !AdPlacement.suppressAds) {
                loadedAd.show(activity)
            } else {
                val callback = this.adCallback
                callback?.onAdFinished(true)
            }
        } catch (unused: Exception) {
            val callback = this.adCallback
            callback?.onAdFinished(true)
        }
    }

    /**
     * A counter of 0, a counter at or past interCounterEnd, or a disabled counter takes the ad
     * path; otherwise the counter is incremented and runnable runs with no ad. For example, with
     * start 1 and end 3 the first call moves it to 2 and runs runnable, the second moves it to 3
     * and runs runnable, and the third takes the ad path.
     */
    fun showInterstitialOrRun(
        activity: Activity,
        z: Boolean,
        adsIds: AdUnitIds,
        runnable: Runnable,
    ) {
        var canRequestAds = z
        val isPaid = AppUtils.locationGranted
        val counter = AdPlacement.interCounterStart

        if (counter == 0 || counter >= AdPlacement.interCounterEnd || !AdPlacement.interCounterEnabled) {
            // The wrapper becomes adCallback, so the onAdFinished calls below, and those from
            // AdLoadCallback or TaskRunnable kind 0, are delivered to it.
            val finishCallback = ResourceBridge(runnable, 1)
            this.adCallback = finishCallback
            @Suppress("UNUSED_VARIABLE")
            var sharedPreferences = AppPrefs.prefs
            if (!AppPrefs.isPaid() && canRequestAds && internetController.isOnline() && googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
                // From here on the flag is false when ads may be requested and true when they may
                // not, and false is what lets the ad branch below run.
                canRequestAds = false
            } else {
                canRequestAds = true
            }
            if (!canRequestAds && !AdPlacement.suppressAds) {
                val ad = this.interstitialAd
                val mainHandler = this.handler
                // A cached ad is shown behind the loading dialog 1 s later via ShowAdTask kind 1,
                // with no new request.
                if (ad != null) {
                    val oldDialog = this.loadingDialog
                    oldDialog?.dismiss(activity)
                    this.loadingDialog = null
                    val cardViewHelper = CardViewHelper(activity)
                    this.loadingDialog = cardViewHelper
                    cardViewHelper.show(activity)
                    mainHandler.postDelayed(ShowAdTask(this, activity, 1), 1000L)
                    return
                }
                try {
                    if (!AppPrefs.isPaid() && internetController.isOnline() && googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
                        if (this.interstitialAd != null || !this.adRequested) {
                            return
                        }
                        this.adRequested = false
                        val oldDialog = this.loadingDialog
                        oldDialog?.dismiss(activity)
                        this.loadingDialog = null
                        val cardViewHelper = CardViewHelper(activity)
                        this.loadingDialog = cardViewHelper
                        cardViewHelper.show(activity)
                        // AdLoadCallback kind 0 shows or reports the result only while this flag
                        // is still set when the load completes.
                        this.timeoutScheduled = true
                        mainHandler.postDelayed(this.timeoutRunnable, 5000L)
                        val adUnitId = activity.getString(adsIds.interstitialId)
                        val builder = Builder(5)
                        val request = AdRequest(builder)
                        val loadCallback = AdLoadCallback(this, activity, 0)
                        InterstitialAd.load(activity, adUnitId, request, loadCallback)
                        return
                    } else {
                        // Requests are not allowed now, so any pending timeout and the dialog are
                        // cleared and the caller is released with onAdFinished(true).
                        if (this.timeoutScheduled) {
                            cancelTimeout()
                        }
                        val dialog = this.loadingDialog
                        dialog?.dismiss(activity)
                        val callback = this.adCallback
                        callback?.onAdFinished(true)
                        return
                    }
                } catch (unused: Exception) {
                    if (this.timeoutScheduled) {
                        cancelTimeout()
                    }
                    val dialog = this.loadingDialog
                    dialog?.dismiss(activity)
                    val callback = this.adCallback
                    callback?.onAdFinished(true)
                    return
                }
            }
            // Reached when ads are not allowed or AdPlacement.suppressAds is set; the wrapper is
            // finished at once.
            Log.d("ttt", "ad closed")
            finishCallback.onAdFinished(true)
            return
        }
        // Counter path: adCallback is left unchanged, the counter moves one step and the action
        // runs with no ad.
        val i = AdPlacement.interCounterStart
        AdPlacement.interCounterStart = i + 1
        runnable.run()
    }

    /**
     * Shows the cached ad 1 s after raising the loading dialog, via ShowAdTask kind 0; when ads
     * are off, suppressed or nothing is cached, the caller gets onAdFinished(true) instead.
     */
    fun showPendingAd(activity: Activity) {
        // The preload timeout is cancelled first so that it cannot trigger a second show.
        val wasScheduled = this.preloadTimeoutScheduled
        val mainHandler = this.handler
        if (wasScheduled) {
            try {
                this.preloadTimeoutScheduled = false
                mainHandler.removeCallbacks(this.preloadTimeoutRunnable)
            } catch (unused: Exception) {
            }
        }

        @Suppress("UNUSED_VARIABLE")
        var sharedPreferences = AppPrefs.prefs
        // The ad branch needs no payment and no suppression, plus any one of a cached ad, a
        // connection or consent.
        if (!AppPrefs.isPaid() && (this.interstitialAd != null || internetController.isOnline() || googleMobileAdsConsentManager.consentInformation.canRequestAds()) && !AdPlacement.suppressAds) {
            if (this.interstitialAd != null) {
                val cardViewHelper = CardViewHelper(activity)
                this.loadingDialog = cardViewHelper
                cardViewHelper.show(activity)
                mainHandler.postDelayed(ShowAdTask(this, activity, 0), 1000L)
                return
            }
            val callback = this.adCallback
            if (callback != null) {
                callback.onAdFinished(true)
                return
            }
            return
        }
        val callback = this.adCallback
        if (callback != null) {
            callback.onAdFinished(true)
        }
    }

    // showInterstitialOrRun under the names other screens call it by.
    fun showInterstitial(activity: Activity, z: Boolean, adsIds: AdUnitIds, runnable: Runnable) =
        showInterstitialOrRun(activity, z, adsIds, runnable)

    fun showInterstitialAd(activity: Activity, z: Boolean, adsIds: AdUnitIds, runnable: Runnable) =
        showInterstitialOrRun(activity, z, adsIds, runnable)

    fun showAd(activity: Activity, z: Boolean, adsIds: AdUnitIds, runnable: Runnable) =
        showInterstitialOrRun(activity, z, adsIds, runnable)

    fun show(activity: Activity, z: Boolean, adsIds: AdUnitIds, runnable: Runnable) =
        showInterstitialOrRun(activity, z, adsIds, runnable)

    fun showAIPlusAd(activity: Activity, z: Boolean, adsIds: AdUnitIds, runnable: Runnable) =
        showInterstitialOrRun(activity, z, adsIds, runnable)

    fun loadInterstitialAdUnit(activity: Activity, z: Boolean, adsIds: AdUnitIds, runnable: Runnable) =
        showInterstitialOrRun(activity, z, adsIds, runnable)
}
