// Stand-in for Coil's ViewTargetRequestManager (internal to Coil), as app/util/ImageUtils stores one
// per view: it tracks whether the view is attached and runs the pending dispose when the view is detached.
package viewtarget

import android.view.View

class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {
    @Volatile
    var isAttached: Boolean = view.isAttachedToWindow
        private set

    /** Runs when the view is detached (the current request's dispose). */
    @Volatile
    var onDetach: (() -> Unit)? = null

    override fun onViewAttachedToWindow(v: View) {
        isAttached = true
    }

    override fun onViewDetachedFromWindow(v: View) {
        isAttached = false
        onDetach?.invoke()
    }
}
