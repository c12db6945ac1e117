/*
 * Handles clicks on the premium screen in one of two modes chosen by action: 0 rebuilds the
 * activity's views, and any other value starts a Google Play purchase of the activity's single
 * loaded product. The purchase path reads the billing client and product details from the activity
 * at click time, and does nothing until both are available.
 */
package app.premium

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import app.common.AppUtils
import java.util.ArrayList

class PremiumClickListener(@JvmField val activity: PremiumActivity, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.initViews()
            }

            else -> {
                val billingManager = activity.billingManager
                val client = billingManager.billingClient
                // A null client counts as not ready, so a click that comes before billing connects
                // or before product details load is ignored without any feedback.
                val isReady = if (client == null) false else client.isReady
                if (isReady && activity.productDetails != null) {
                    val activityContext = activity.getActivityContext()
                    val productDetails = activity.productDetails
                    // The network check runs before the flow is built, so an offline user gets a
                    // toast instead of a launch attempt.
                    if (!billingManager.networkChecker.isAvailable()) {
                        AppUtils.showToast(activityContext, "Internet not available")
                    } else if (billingManager.billingClient != null && productDetails != null) {
                        try {
                            val list = ArrayList<BillingFlowParams.ProductDetailsParams>()
                            val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails).build()
                            list.add(params)
                            val flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(list).build()
                            billingManager.billingClient!!.launchBillingFlow(activityContext, flowParams)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
