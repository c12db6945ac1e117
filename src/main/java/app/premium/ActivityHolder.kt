package app.premium

import android.app.Activity
import app.billing2.ProductListener

/**
 * The premium screen waiting for the product details (PurchaseCallbacks shows the price on it).
 */
class ActivityHolder(@JvmField val activity: Activity) : ProductListener
