/*
 * Routes many unrelated listener callbacks through one object whose kind code decides what the
 * untyped target field holds and how each callback uses it. Constructors set kind and target
 * together. Each callback casts target to the type it expects, so a callback reached on a holder
 * built for another kind fails with a ClassCastException. Latch-backed holders release a waiter on
 * completion, and a scheduler-backed holder reposts a delayed task. The billing path resets paid
 * state when purchases are not accepted, and kind-specific branches show interstitials or update
 * app bar insets.
 */
package app.billing

import androidx.core.view.WindowInsetsCompat as B0_2
import alarm.util.AlarmUtils
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import ads.AdPlacement
import adunits.AdUnitIds
import app.billing2.BillingManager
import app.billing2.PurchaseCallbacks
import app.clock.DigitalClockModel
import app.common.DispatchRunnable
import app.common.AppUtils
import app.listener.ClockModelListener
import app.prefs.AppPrefs
import picker.ThemePickerFragment as ClockWallpaperFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import appbar.AppBarLayout
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity.CongratsActivity
import download.DownloadResultListener
import download.DownloadSink
import java.io.IOException
import java.util.concurrent.CountDownLatch
import post.DelayedPost
import scheduling.Payload
import scheduling.Scheduler
import scheduling.Token
import targets.TargetHelper
import tasks.CallbackScheduler
import tasks.CompletionListener
import tasks.SingletonComponentImpl
import textview.TextViewHelper
import view.ViewTargetInfo
import viewtarget.ViewTargetWrapper
import wallpaperlist.WallpaperListFragment as WallpaperFragment
import wallpaperpager.WallpaperPagerFragment as WallpaperPreviewFragment
import widget.IndexChangeListener
import widget.InsetsListener

class MultiCallbackHolder : ClockModelListener,
    IndexChangeListener,
    InsetsListener,
    DownloadResultListener,
    SingletonComponentImpl,
    CallbackScheduler,
    CompletionListener,
    PurchasesResponseListener,
    ViewTargetInfo {

    /**
     * Fixed at construction; toString and onModelChanged branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped receiver whose real type must match what the invoked callback casts it to.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 11 holds a latch of count one, so the first of onComplete, onDone or onFailure releases
     * waiters, and later calls leave it at zero.
     */
    constructor() { kind = 11; val lock = CountDownLatch(1); target = lock }
    constructor(kind: Int) { this.kind = kind; target = null }
    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }
    constructor(textView: TextView?) {
        kind = 3
        AlarmUtils.checkNotNull(textView, "textView cannot be null")
        target = TextViewHelper(textView)
    }
    constructor(wrapper: ViewTargetWrapper) { kind = 10; target = TargetHelper.wrap(wrapper.wrapped) }

    companion object {
        /**
         * Equals what indexOfFirst returns when no entry carries the token.
         */
        private const val NULL_INDEX: Int = -1
    }

    override fun onTargetTransformed(targetId: String?, index: Int, error: IOException?, res: ByteArray?, headers: Map<String?, List<String?>?>?) {
        (target as DownloadSink).handleResponse(targetId, index, error, res, headers)
    }

    override fun onComplete(result: Any?) { (target as CountDownLatch).countDown() }

    override fun onRemoveCallbacks(token: Token?, payload: Payload?) = (target as Scheduler).handler.removeCallbacksAndMessages(token)

    /**
     * Cancels every pending callback on the handler, then schedules one DelayedPost for the entry
     * after the matching token. Example: with entries [a, b, c], token b hands c to the task,
     * token c hands null, and an unknown token returns with nothing posted.
     */
    override fun onScheduleCallback(token: Token?, payload: Payload?) {
        val scheduler = target as Scheduler
        scheduler.handler.removeCallbacksAndMessages(null)
        val queue = scheduler.entries
        val entryPos = queue.indexOfFirst { it.token === token }
        if (entryPos == NULL_INDEX) return
        // the entry after the hovered one, if any, is handed to the delayed task
        val nextEntry = queue.elementAtOrNull(entryPos + 1)
        val job = DelayedPost(this, nextEntry, payload, token, 6, false)
        // Posting with the token as the object lets onRemoveCallbacks cancel this task by that
        // same token before the 200 ms elapse.
        val deadline = SystemClock.uptimeMillis() + 200L
        scheduler.handler.postAtTime(job, token, deadline)
    }

    override fun onDone() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Returns early only when the response code is OK and processPurchases accepts the list. Any
     * other outcome clears paid state and notifies both listeners.
     */
    override fun onQueryPurchasesResponse(p0: BillingResult, p1: List<Purchase>) {
        val billingResult = p0
        val list = p1
        val b = target as BillingManager
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && b.processPurchases(list)) {
            return
        }
        AppPrefs.setPaid(false)
        AppUtils.locationGranted = false
        b.listener?.onPurchasesCleared()
        b.changeListener?.invoke(false)
        // Queries product details only when a consent requester exists, the network is connected
        // and a billing client is set. The result goes to PurchaseCallbacks for the same manager.
        if (b.consentRequester != null && b.networkChecker.isConnected() && b.billingClient != null) {
            try {
                val productList = ArrayList<QueryProductDetailsParams.Product>()
                val productId = QueryProductDetailsParams.Product.newBuilder().setProductId(
                    "com.obmetra.clock.smart.alarm.timer.stopwatch.tat"
                ).setProductType("inapp").build()
                productList.add(productId)
                val listener = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                b.billingClient!!.queryProductDetailsAsync(listener, PurchaseCallbacks(b))
            } catch (e: Exception) {
            }
        }

    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 describes the target as a not-null property value. Every other kind uses the
            // default Object text.
            0 -> "NotNullProperty(" + (if (target != null) "value=" + target else "value not initialized yet") + ")"
            else -> super.toString()
        }
    }

    /**
     * Kinds 1, 4 and 6 show the wallpaper interstitial from their fragment or activity, and every
     * other kind uses the wall clock placement. Each call passes a DispatchRunnable built from its
     * own code, the host and the model.
     */
    override fun onModelChanged(model: DigitalClockModel) {
        when (kind) {
            1 -> {
                val fragment = target as WallpaperFragment
                fragment.interstitialController.showInterstitial(fragment.fragmentContext, AdPlacement.WALLPAPER,AdUnitIds.interWallpaper, DispatchRunnable(18,fragment,model) )}
            4 -> {
                val activity = target as CongratsActivity
                activity.interstitialController.showInterstitial(activity.context, AdPlacement.WALLPAPER,AdUnitIds.interWallpaper, DispatchRunnable(20,activity,model))
            }
            6 -> {
                val fragment = target as WallpaperPreviewFragment
                fragment.interstitialController.showInterstitial(fragment.fragmentContext, AdPlacement.WALLPAPER,AdUnitIds.interWallpaper, DispatchRunnable(21,fragment,model))
            }
          else -> {
              val fragment = target as ClockWallpaperFragment
            fragment.interstitialController.showInterstitial(fragment.fragmentContext, AdPlacement.WALL_CLOCK,AdUnitIds.interWallClock, DispatchRunnable(24,fragment,model))
          }
        }

    }

    /**
     * The scroll and index callbacks are accepted and ignored.
     */
    override fun onScrolled(position: Int, offset: Float) {

    }

    override fun onIndexSelected(position: Int) {

    }

    override fun onIndexReselected(position: Int) {

    }

    /**
     * Keeps insets only when the app bar fits system windows, otherwise null. When that value
     * differs from the stored s, it is stored, drawing is enabled only if G is non-null and
     * topInset is positive, and layout is requested. The incoming insets are always returned
     * unchanged.
     */
    override fun onApplyWindowInsets(view: View?, insets: B0_2?): B0_2? {
        val appBarLayout = target as AppBarLayout
        val fitsSystemWindows = appBarLayout.fitsSystemWindows
        val newInsets = if (fitsSystemWindows) insets else null
        val lastInset =   appBarLayout.s
        if (lastInset !=   newInsets) {
            appBarLayout.s = newInsets

            val heightToCollapse = appBarLayout.G
            val shouldDraw = heightToCollapse != null && appBarLayout.topInset > 0
            appBarLayout.setWillNotDraw(!shouldDraw)
            appBarLayout.requestLayout()
        }
        return   insets
    }

}
