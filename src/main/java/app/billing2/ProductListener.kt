package app.billing2

/**
 * Receives the store's product details (PurchaseCallbacks hands them to [ProductListener]'s
 * screen: app.premium.ActivityHolder).
 */
interface ProductListener
