/*
 * Receives two kinds of billing replies for a BillingManager. An acknowledgement result marks the
 * app paid and tells the manager's purchase listener. A product-details result picks the premium
 * product and posts it to the waiting screen's activity on the UI thread.
 */
package app.billing2

import app.common.AppUtils
import app.common.DispatchRunnable
import app.prefs.AppPrefs
import app.premium.ActivityHolder
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class PurchaseCallbacks(val manager: BillingManager) : AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPrefs.setPaid(true)
            AppUtils.locationGranted = true
            manager.listener?.onPurchased()
        }
    }

    override fun onProductDetailsResponse(result: BillingResult, products: List<ProductDetails>) {
        try {
            // A failed query or an empty list posts nothing. A non-empty list without the matching
            // id still posts null as the product. If the listener is not an ActivityHolder, the
            // cast throws and the catch drops the result.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && products.isNotEmpty()) {
                val product = products.firstOrNull { it.productId == "com.obmetra.clock.smart.alarm.timer.stopwatch.tat" }
                manager.productListener?.let {
                    val activity = (it as ActivityHolder).activity
                    activity.runOnUiThread(DispatchRunnable(7, activity, product))
                }
            }
        } catch (e: Exception) {
            // Silent fail
        }
    }
}
