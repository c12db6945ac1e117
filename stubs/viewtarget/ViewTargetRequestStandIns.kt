// Stand-ins for Coil's RequestDelegate and ImageRequest (library internals, renamed
// viewtarget.LifecycleDisposable / ImplicitCallbackRequest) that viewtarget/ViewTargetRequestDelegate
// implements and holds; no job of the app reaches them.
package viewtarget

import androidx.lifecycle.DefaultLifecycleObserver

interface LifecycleDisposable : DefaultLifecycleObserver {
    /** Called when the request starts. */
    fun start() {}

    /** Called when the request must be restarted because its view is detached. */
    fun restart() {}
}

class ImplicitCallbackRequest(@JvmField val data: Any?)
