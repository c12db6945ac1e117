package app.billing2

import app.billing.MultiCallbackHolder
import app.common.AppUtils
import app.prefs.AppPrefs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import data.AlarmDao
import inputcontent.SessionCoordinator

class BillingManager : PurchasesUpdatedListener {
    lateinit var networkChecker: AlarmDao
    var listener: PurchaseListener? = null
    var productListener: ProductListener? = null
    lateinit var billingClient: BillingClient
    var connecting = false

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases)
        }
    }

    fun handlePurchases(purchases: List<Purchase>?): Boolean {
        purchases?.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.contains("com.obmetra.clock.smart.alarm.timer.stopwatch.tat")) {
                if (purchase.isAcknowledged) {
                    AppPrefs.setPaid(true)
                    AppUtils.locationGranted = true
                    listener?.onPurchased()
                } else {
                    try {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        if (this::billingClient.isInitialized) {
                            billingClient.acknowledgePurchase(
                                params,
                                PurchaseCallbacks(this)
                            )
                        }
                    } catch (e: Exception) {
                        // Silent fail
                    }
                }
                return true
            }
        }
        return false
    }

    fun connect() {
        try {
            if (!connecting && !billingClient.isReady) {
                billingClient.startConnection(SessionCoordinator(this, 26))
            }
        } catch (e: Exception) {
            // Silent fail
        }
    }

    fun queryPurchases() {
        if (!networkChecker.isNetworkAvailable()) return
        if (!this::billingClient.isInitialized) return
        try {
            billingClient.apply {
                queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    MultiCallbackHolder(this@BillingManager, 12)
                )
            }
        } catch (e: Exception) {
            // Silent fail
        }
    }
}
