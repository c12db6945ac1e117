// Stand-in for the back-callback owner that BackInvokedForwarder kind 0 hands back events to
// (activity's OnBackInvoked plumbing, library internal copied in app/backnav).
package app.backnav

fun interface BackHandler {
    fun handleBack()
}
