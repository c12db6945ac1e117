/*
 * Base activity that runs two native ad slots. The top slot shows in adContainer and the bottom
 * slot in the frame passed to loadNativeAd, and both are fed by the shared NativeAdLoader in
 * nativeAdController. initListeners must run first, because it fills nativeAdController, context
 * and the other controllers from the component's singleton providers. refreshTopAd and
 * loadNativeAd put a shimmer placeholder in the frame, register a callback and call showAd. The
 * AdCallbackAdapter they pass stores the delivered ad as topAdObject or bottomAdObject, and
 * adAvailable must be true for the top slot to refresh at all.
 */
package app.ads2

import adformats.LoadedNativeAd
import adunits.AdUnitIds
import alarm.db.InjectorCallback
import app.alarm.AlarmDao
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel
import android.view.View
import android.widget.LinearLayout
import app.base.BaseActivity
import library.version.ComponentHolder
import app.consent.ConsentInfoRequester
import app.common.CustomDialog
import app.common.NetworkChecker
import app.injection.ActivityComponentImpl
import app.ads.InterstitialAdManager
import ui.AdViewUtils

abstract class AdActivity2 : BaseActivity() {

    /** The top slot's ad (named loadedAd by the top-slot callback). */
    @JvmField var loadedAd: Any? = null
    /**
     * Ad shown in the bottom slot. AdCallbackAdapter with any kind other than 0 sets it, and
     * destroyBottomAd releases it.
     */
    @JvmField var bottomAdObject: Any? = null
    @JvmField var topAdEnabled: Boolean = false
    @JvmField var bottomAdEnabled: Boolean = false
    @JvmField var bottomAdSmall: Boolean = false
    /**
     * While false, refreshTopAd returns at once. destroyBottomAd and onDestroy set it false, so a
     * call to loadNativeAd also stops top-slot refreshes until something sets it true again.
     */
    @JvmField var adAvailable: Boolean = false
    /**
     * Stops a second top-slot request while one is pending. refreshTopAd sets it, and onAdFinished
     * or AdCallbackAdapter kind 0 clears it.
     */
    @JvmField var adLoading: Boolean = false
    /** The top slot's frame (named adContainer by the top-slot callback and the language screen). */
    @JvmField var adContainer: LinearLayout? = null
    /**
     * Makes initListeners fill the controllers only once per instance.
     */
    @JvmField var initialized = false

    @JvmField var adsIds: AdUnitIds = AdUnitIds.langNative

    var topAdObject: Any?
        get() = loadedAd
        set(value) { loadedAd = value }

    var topAdLayout: LinearLayout?
        get() = adContainer
        set(value) { adContainer = value }

    // The top-slot settings under the names the language screen uses.
    var nativeAdUnit: AdUnitIds
        get() = adsIds
        set(value) { adsIds = value }

    var showTopAd: Boolean
        get() = topAdEnabled
        set(value) { topAdEnabled = value }

    var showBottomAd: Boolean
        get() = bottomAdEnabled
        set(value) { bottomAdEnabled = value }

    var adShown: Boolean
        get() = bottomAdSmall
        set(value) { bottomAdSmall = value }

    var firstLoad: Boolean
        get() = adAvailable
        set(value) { adAvailable = value }

    /** The top-slot callback is done with the current event: the slot is no longer loading. */
    fun onAdFinished() {
        adLoading = false
    }

    /** Loads the top slot's ad again (counted in [loadCount]). */
    fun loadAd() {
        // refreshTopAd requests only while topAdObject is null, so this reloads only after the
        // shown ad has been cleared.
        loadCount++
        refreshTopAd()
    }

    override fun onDestroy() {
        try {
            // Each release step has its own try, so a failing destroy still lets super.onDestroy
            // run. Clearing adAvailable first stops refreshTopAd from starting a request during
            // teardown.
            adAvailable = false
            if (topAdObject != null) {
                try {
                    (topAdObject as? LoadedNativeAd)?.destroy()
                } catch (e: Exception) {}
                topAdObject = null
            }
            destroyBottomAd()
        } catch (e: Exception) {}
        try { super.onDestroy() } catch (e: Exception) {}
    }

    public override fun onPause() {
        // setCallback calls onReset on the callback it replaces, so the pending slot callback is
        // reset and the loader holds no callback until the next refresh or load.
        nativeAdController.setCallback(null)
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        refreshTopAd()
    }

    override fun initViews() {
        finish()
    }

    init {
        addOnContextAvailableListener(InjectorCallback(this, 2))
    }

    override fun initListeners() {
        if (initialized) return
        initialized = true
        (generatedComponent() as ActivityComponentImpl).also { component ->
            val provides = component.singletonComponent
            consentManager = provides.consentManagerProvider.get() as ConsentInfoRequester
            downloadHelper = provides.downloadHelperProvider.get() as appcontext.DownloadHelper
            context = component.activity
            adsController = provides.adsControllerProvider.get() as AlarmDao
            internetController = provides.internetControllerProvider.get() as NetworkChecker
            interstitialController = provides.interstitialControllerProvider.get() as InterstitialAdManager
            nativeAdController = provides.nativeAdControllerProvider.get() as NativeAdLoader
            productsPurchaseHelper = provides.productsPurchaseHelperProvider.get() as app.billing2.BillingManager
            bannerController = provides.bannerControllerProvider.get() as CustomDialog
            liveChecks = provides.liveChecksProvider.get() as AlarmViewModel
        }
    }

    fun destroyBottomAd() {
        try {
            adAvailable = false
            if (bottomAdObject != null) {
                try {
                    (bottomAdObject as? LoadedNativeAd)?.destroy()
                } catch (e: Exception) {}
                bottomAdObject = null
            }
        } catch (e: Exception) {}
    }

    fun loadNativeAd(adsIds: AdUnitIds, smallLayout: Boolean, enabled: Boolean, adFrame: LinearLayout) {
        // Any previous bottom ad is destroyed before a new one is requested, so the slot never
        // holds two.
        destroyBottomAd()
        if (!enabled || app.prefs.AppPrefs.isPaid() || !internetController.isOnline()) {
            adFrame.visibility = View.GONE
            adFrame.removeAllViews()
            return
        }
        if (bottomAdObject == null) {
            AdViewUtils.prepareAdFrame(adFrame)
            // Read for the property's initialization check
            nativeAdController
            NativeAdLoader.inflateLoadingView(adFrame, ads.AdPlacement.largeExitNative, context)
            // The new callback replaces any registered top-slot callback, and the replaced one
            // gets onReset.
            nativeAdController.setCallback(ScreenStateReceiver(this, adsIds, smallLayout, enabled, adFrame))
            // With a cached ad, showAd fills adFrame at once and AdCallbackAdapter kind 1 stores
            // the ad as bottomAdObject. Without one, showAd starts a request.
            nativeAdController.showAd(
                adsIds,
                smallLayout,
                context,
                enabled,
                adFrame,
                false,
                AdCallbackAdapter(this, 1)
            )
        }
    }

    fun refreshTopAd() {
        try {
            if (!adAvailable) return
            val layout = topAdLayout
            // A missing frame, a disabled slot or a paid user hides and empties the frame, if
            // there is one, and stops.
            if (layout == null || !topAdEnabled || app.prefs.AppPrefs.isPaid()) {
                if (layout != null) {
                    layout.visibility = View.GONE
                    layout.removeAllViews()
                }
                return
            }
            layout.visibility = View.VISIBLE
            // adLoading stays true until the slot's callback finishes, so repeated onResume calls
            // don't start overlapping requests.
            if (topAdObject == null && !adLoading) {
                adLoading = true
                AdViewUtils.prepareAdFrame(layout)
                // Read for the property's initialization check
                nativeAdController
                NativeAdLoader.inflateLoadingView(layout, bottomAdEnabled, context)
                val ctx = context
                nativeAdController.setCallback(ComponentHolder(this, 3))
                // A cached ad is shown right away and handed to AdCallbackAdapter kind 0. That
                // adapter clears adLoading and stores the ad as topAdObject unless the activity is
                // finishing, destroyed or changing configuration.
                nativeAdController.showAd(
                    adsIds, bottomAdEnabled, ctx, topAdEnabled, layout, bottomAdSmall,
                    AdCallbackAdapter(this, 0)
                )
            }
        } catch (e: Exception) {}
    }

    companion object {
        const val FLAG_NONE: Int = 0

        /** How many times a top ad was reloaded after the previous one was shown. */
        @JvmField var loadCount: Int = 0
    }
}
