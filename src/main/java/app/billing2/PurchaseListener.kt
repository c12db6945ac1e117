package app.billing2

/**
 * Told about the premium purchase: [onPurchased] once it is owned (and acknowledged),
 * [onPurchasesCleared] when the store says it is not owned.
 */
interface PurchaseListener {
    fun onPurchased()

    fun onPurchasesCleared()
}
