package app.billing2

import app.billing.MultiCallbackHolder
import app.common.AppUtils
import app.prefs.AppPrefs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.alarm.AlarmDao
import inputcontent.SessionCoordinator

class BillingManager : PurchasesUpdatedListener {
    lateinit var networkChecker: AlarmDao
    var listener: PurchaseListener? = null
    var productListener: ProductListener? = null
    // Nullable: the component checks "billingClient == null" before building the client (an unset
    // lateinit would throw there and the client would never be built).
    var billingClient: BillingClient? = null
    var connecting = false

    /** Set by the connection listener (SessionCoordinator kind 26). */
    var isServiceConnected = false

    /** Told (with the paid state) whenever the purchase state is known anew. */
    var changeListener: ((Any?) -> Unit)? = null

    /** Told about a failed billing call. */
    var errorListener: ((Any?) -> Unit)? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases)
        } else {
            errorListener?.invoke(billingResult)
        }
    }

    fun handlePurchases(purchases: List<Purchase>?): Boolean {
        purchases?.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.contains("com.obmetra.clock.smart.alarm.timer.stopwatch.tat")) {
                if (purchase.isAcknowledged) {
                    AppPrefs.setPaid(true)
                    AppUtils.locationGranted = true
                    listener?.onPurchased()
                    changeListener?.invoke(true)
                } else {
                    try {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient?.acknowledgePurchase(
                            params,
                            PurchaseCallbacks(this)
                        )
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
            val client = billingClient ?: return
            if (!connecting && !client.isReady) {
                connecting = true
                client.startConnection(SessionCoordinator(this, 26))
            }
        } catch (e: Exception) {
            connecting = false
            // Silent fail
        }
    }

    /** The client has connected: the owned purchases are checked, and a waiting screen gets the products. */
    fun onBillingReady() {
        connecting = false
        queryPurchases()
        if (productListener != null) {
            queryProducts()
        }
    }

    fun queryPurchases() {
        if (!networkChecker.isNetworkAvailable()) return
        val client = billingClient ?: return
        try {
            client.apply {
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

    /** Asks the store for the premium product; PurchaseCallbacks hands it to [productListener]. */
    fun queryProducts() {
        val client = billingClient ?: return
        try {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("com.obmetra.clock.smart.alarm.timer.stopwatch.tat")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            client.queryProductDetailsAsync(params, PurchaseCallbacks(this))
        } catch (e: Exception) {
            // Silent fail
        }
    }

    // ---- the same members under the names other callers use ----

    val isConnected: Boolean
        get() = isServiceConnected && billingClient?.isReady == true

    fun startConnection() = connect()

    fun processPurchases(purchases: List<Purchase>?): Boolean = handlePurchases(purchases)

    var purchaseCallback: PurchaseListener?
        get() = listener
        set(value) { listener = value }

    var productsCallback: ProductListener?
        get() = productListener
        set(value) { productListener = value }

    /** The screen waiting for the product details (the product query is repeated only for it). */
    val consentRequester: ProductListener?
        get() = productListener
}
