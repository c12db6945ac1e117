// Stand-in for a billing wrapper's purchase callback (library internal, renamed billing.BillingCallback) that inputcontent/SessionCoordinator implements; no job constructs that role.
package billing

interface BillingCallback {
    fun onPurchaseSuccess()
    fun onPurchaseFailure()
}
