// Stand-in for a merged library holder (renamed holders.MultiHolder: a component's combined providers, or ContentInfoCompat's pre-API-25 form) built by inputcontent/SessionCoordinator; no job of the app reaches it.
package holders

class MultiHolder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
