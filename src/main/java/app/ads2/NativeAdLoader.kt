/*
 * Loads Google Mobile Ads native ads, caches at most one in loadedNativeAd and renders it into a
 * LinearLayout frame. A screen calls setCallback and then showAd. showAd fills the frame from a
 * cached ad and hands it to the caller's callback; otherwise requestAdIfNeeded starts loadAd,
 * which registers NativeAdLoadedListener and BannerAdListener with this loader. canLoad gates
 * requests and is set false before each load, and nothing in this class stores a loaded ad or sets
 * canLoad back to true, so those listeners, which receive this instance, do that.
 * inflateLoadingView shows a shimmer placeholder while an ad is awaited.
 */
package app.ads2

import adformats.LoadedNativeAd
import adunits.AdUnitIds
import adunits.MediaHierarchyListener
import android.app.Activity
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import callbacks.Function1Callback
import client.AdRequestSpec
import client.AdRequestSpecBuilder
import client.FlagRegistry
import client.RequestParcels
import client.VideoConfigParcel
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbbn
import com.google.android.gms.internal.ads.zzbbw
import com.google.android.gms.internal.ads.zzbdq
import com.google.android.gms.internal.ads.zzbes
import com.google.android.gms.internal.ads.zzbsc
import com.google.android.material.imageview.ShapeableImageView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.admob_interstitial_sdk.shimmer_effect.ShimmerFrameLayout
import androidx.core.content.ContextCompat
import app.consent.ConsentInfoRequester
import app.common.NetworkChecker
import listeners.NativeAdLoadedListener
import loading.NativeLoaderBuilder
import loading.VideoConfig
import sdkutil.AdExecutors
import sdkutil.AdLog
import tasks.DeferredLoadRunnable
import video.VideoConfigBuilder

class NativeAdLoader(@JvmField val internetController: NetworkChecker, googleMobileAdsConsentManager: ConsentInfoRequester) {

    /**
     * Gets onReset when it is replaced, and onAdFailedToLoad when requestAdIfNeeded declines to
     * load.
     */
    @JvmField var callback: BannerCallbacks? = null
    /**
     * The one cached ad. showAd clears it after handing it over, so each ad is shown only once.
     */
    @JvmField var loadedNativeAd: LoadedNativeAd? = null
    /**
     * False while a load is outstanding, so repeated requests don't start parallel loads.
     */
    @JvmField var canLoad = true

    /**
     * The old callback always gets onReset first, including when newCallback is null.
     */
    fun setCallback(newCallback: BannerCallbacks?) {
        callback?.onReset()
        callback = newCallback
    }

    fun loadAd(activity: Activity, adsIds: AdUnitIds) {
        // The ad unit id is read from the string resource adsIds.unitIdRes.
        val builder = NativeLoaderBuilder(activity, activity.getString(adsIds.unitIdRes))
        val delegate = builder.delegate
        val listener = NativeAdLoadedListener(this, activity)
        try {
            // A failure to register the listener or the options is logged, and the load goes on
            // without it.
            delegate.zzk(zzbsc(listener))
        } catch (e: RemoteException) {
            AdLog.warn("Failed to add google native ad listener", e)
        }
        val videoBuilder = VideoConfigBuilder()
        // Video ads start muted.
        videoBuilder.startMuted = true
        val videoConfig = VideoConfig(videoBuilder)
        try {
            delegate.zzo(zzbes(4, false, -1, false, 1, VideoConfigParcel(videoConfig), false, 0, 0, false, 1 - 1))
        } catch (e: RemoteException) {
            AdLog.warn("Failed to specify native ad options", e)
        }
        builder.withAdListener(BannerAdListener(this))
        val adLoader = builder.build()
        val requestBuilder = AdRequestSpecBuilder()
        requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = AdRequestSpec(requestBuilder)
        val context = adLoader.context
        zzbbw.zza(context)
        // When both checked flags are true, the request is sent on the background executor and the
        // method returns. Otherwise it is sent on the calling thread, and a RemoteException is
        // logged rather than thrown.
        if (zzbdq.zzc.zze() as Boolean) {
            val flag: zzbbn = zzbbw.zzkl
            if (FlagRegistry.instance.flags.zza(flag) as Boolean) {
                AdExecutors.background.execute(DeferredLoadRunnable(2, adLoader, request))
                return
            }
        }
        try {
            adLoader.client.zzg(RequestParcels.toParcel(context, request))
        } catch (e: RemoteException) {
            AdLog.error("Failed to load ad.", e)
        }
    }

    fun requestAdIfNeeded(activity: Activity, enabled: Boolean, adsIds: AdUnitIds) {
        try {
            // A disabled slot, a paid user or no connection reports onAdFailedToLoad to the
            // current callback, if there is one, instead of loading.
            if (!enabled || app.prefs.AppPrefs.isPaid() || !internetController.isOnline()) {
                callback?.onAdFailedToLoad()
                return
            }
            // No request is made while an ad is cached, or while canLoad is false.
            if (loadedNativeAd == null) {
                if (!canLoad) return
                // Cleared before loadAd, so a second call during the load returns early. If loadAd
                // throws, the exception is swallowed and canLoad stays false.
                canLoad = false
                loadAd(activity, adsIds)
            }
        } catch (e: Exception) {}
    }

    fun showAd(adsIds: AdUnitIds, smallLayout: Boolean, activity: Activity, enabled: Boolean, adFrame: LinearLayout, resetLoaded: Boolean, onAdPopulated: Function1Callback) {
        // Only an enabled slot for an unpaid user may use the cache. Otherwise control falls
        // through to requestAdIfNeeded, which reports onAdFailedToLoad.
        if (enabled && !app.prefs.AppPrefs.isPaid()) {
            val ad = loadedNativeAd
            if (ad != null) {
                try {
                    if (smallLayout) populateNativeAdView(activity, adFrame, ad)
                    else populateSmallNativeAdView(activity, adFrame, ad)
                    // The caller's callback receives the ad before the cache is cleared. With
                    // resetLoaded true, the next ad is requested at once.
                    onAdPopulated.invoke(ad)
                    loadedNativeAd = null
                    if (resetLoaded) requestAdIfNeeded(activity, enabled, adsIds)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        }
        // Reached when no ad is cached, or when the slot is disabled or the user has paid.
        requestAdIfNeeded(activity, enabled, adsIds)
    }

    companion object {
        @JvmStatic
        fun populateSmallNativeAdView(activity: Activity, adFrame: LinearLayout, nativeAd: Any?) {
            // Anything that is not a LoadedNativeAd, including null, leaves the frame untouched.
            if (nativeAd !is LoadedNativeAd) return
            val adView = LayoutInflater.from(activity).inflate(R.layout.ad_unified_small, null)
            try { val parent = adView.parent; if (parent != null) (parent as ViewGroup).removeAllViews() } catch (e: Exception) {}
            val nativeAdView = adView.findViewById<NativeAdView>(R.id.native_ad_view)
            val ctaButton = nativeAdView.findViewById<Button>(R.id.ad_call_to_action)
            // Asset views are registered on the NativeAdView before setNativeAd, so the SDK binds
            // clicks and impressions to them.
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.callToActionView = ctaButton
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon)

            val headlineView = nativeAdView.headlineView
            // Each text asset the ad lacks is hidden, and each present one is shown and filled.
            if (nativeAd.headline == null) headlineView?.visibility = View.GONE
            else headlineView?.let { it.visibility = View.VISIBLE; (it as TextView).text = nativeAd.headline }

            val cta = nativeAdView.callToActionView
            if (nativeAd.callToAction == null) cta?.visibility = View.GONE
            else cta?.let { it.visibility = View.VISIBLE; (it as Button).text = nativeAd.callToAction }

            val bodyView = nativeAdView.bodyView
            if (nativeAd.body == null) bodyView?.visibility = View.GONE
            else bodyView?.let { it.visibility = View.VISIBLE; (it as TextView).text = nativeAd.body }

            // The null check on icon keeps the !! below from throwing.
            nativeAdView.iconView?.let {
                if (nativeAd.icon == null) it.visibility = View.GONE
                else { val iconView = it as ImageView; iconView.setImageDrawable(nativeAd.icon!!.drawable); iconView.visibility = View.VISIBLE }
            }
            nativeAdView.setNativeAd(nativeAd)
            adFrame.visibility = View.VISIBLE
            // The frame is emptied first, so it holds only this ad and any shimmer placeholder is
            // replaced.
            try { adFrame.removeAllViews() } catch (e: Exception) {}
            adFrame.addView(adView)
        }

        @JvmStatic
        fun populateNativeAdView(activity: Activity, adFrame: LinearLayout, nativeAd: Any?) {
            if (nativeAd !is LoadedNativeAd) return
            val adView = LayoutInflater.from(activity).inflate(R.layout.ad_unified, null)
            try { val parent = adView.parent; if (parent != null) (parent as ViewGroup).removeAllViews() } catch (e: Exception) {}
            val nativeAdView = adView.findViewById<NativeAdView>(R.id.native_ad_view)
            // The media view is hidden when the ad has no media content.
            nativeAdView.setMediaView(nativeAdView.findViewById<MediaView>(R.id.ad_media))
            val mediaView = nativeAdView.mediaView
            if (mediaView != null) {
                if (nativeAd.mediaContent == null) mediaView.visibility = View.GONE
                else { mediaView.visibility = View.VISIBLE; mediaView.setOnHierarchyChangeListener(MediaHierarchyListener()) }
            }
            val ctaButton = nativeAdView.findViewById<Button>(R.id.ad_call_to_action)
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon)
            nativeAdView.callToActionView = ctaButton

            val headlineView = nativeAdView.headlineView
            if (nativeAd.headline == null) headlineView?.visibility = View.GONE
            else headlineView?.let { it.visibility = View.VISIBLE; (it as TextView).text = nativeAd.headline }

            val cta = nativeAdView.callToActionView
            if (nativeAd.callToAction == null) cta?.visibility = View.GONE
            else cta?.let { it.visibility = View.VISIBLE; (it as Button).text = nativeAd.callToAction }

            val bodyView = nativeAdView.bodyView
            if (nativeAd.body == null) bodyView?.visibility = View.GONE
            else bodyView?.let { it.visibility = View.VISIBLE; (it as TextView).text = nativeAd.body }

            nativeAdView.iconView?.let {
                if (nativeAd.icon == null) it.visibility = View.GONE
                else { val iconView = it as ImageView; iconView.setImageDrawable(nativeAd.icon!!.drawable); iconView.visibility = View.VISIBLE }
            }
            nativeAdView.setNativeAd(nativeAd)
            adFrame.visibility = View.VISIBLE
            try { adFrame.removeAllViews() } catch (e: Exception) {}
            adFrame.addView(adView)
        }

        @JvmStatic
        fun inflateLoadingView(adFrame: LinearLayout, smallLayout: Boolean, activity: Activity) {
            val shimmerView = LayoutInflater.from(activity).inflate(if (smallLayout) R.layout.ad_unified else R.layout.ad_unified_small, null)
            try {
                val bgColor = ContextCompat.getColor(activity, R.color.color_light_2)
                val ctaButton = shimmerView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
                val iconView = shimmerView.findViewById<ShapeableImageView>(R.id.ad_icon)
                val headline = shimmerView.findViewById<TextView>(R.id.ad_label)
                val body = shimmerView.findViewById<LinearLayout>(R.id.ad_text_container)
                // ad_media is looked up only when smallLayout is true, which inflates ad_unified,
                // the same layout populateNativeAdView reads ad_media from.
                if (smallLayout) shimmerView.findViewById<MediaView>(R.id.ad_media).setBackgroundColor(bgColor)
                ctaButton.background = ContextCompat.getDrawable(activity, R.drawable.background_btn_ad)
                iconView.setBackgroundColor(bgColor)
                body.setBackgroundColor(bgColor)
                headline.setBackgroundColor(bgColor)
            } catch (e: Exception) {}
            val container = LayoutInflater.from(activity).inflate(R.layout.shimmer_view_container, null) as ShimmerFrameLayout
            try { val parent = container.parent; if (parent != null) (parent as ViewGroup).removeAllViews() } catch (e: Exception) {}
            adFrame.visibility = View.VISIBLE
            try { adFrame.removeAllViews() } catch (e: Exception) {}
            // The shimmer container wraps the painted layout and replaces the frame's contents.
            // The populate methods later empty the frame again.
            container.addView(shimmerView)
            adFrame.addView(container)
        }
    }
}
