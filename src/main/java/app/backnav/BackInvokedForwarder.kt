/*
 * Routes a platform back-invoked callback to a target picked by kind: 0 calls a BackHandler, 1 a
 * no-argument function, 2 an OnBackPressedDispatcher, and any other value a Runnable. A target of
 * the wrong type fails only when back fires.
 */
package app.backnav

import android.window.OnBackInvokedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * Forwards a back-invoked event to the target selected by [kind].
 */
class BackInvokedForwarder(
    private val target: Any?,
    private val kind: Int,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            K_HANDLE -> (target as BackHandler).handleBack()
            K_CALL -> (target as Function0<*>).invoke()
            K_DISPATCHER -> (target as OnBackPressedDispatcher).onBackPressed()
            else -> (target as Runnable).run()
        }
    }

    private companion object {
        const val K_HANDLE = 0
        const val K_CALL = 1
        const val K_DISPATCHER = 2
    }
}
