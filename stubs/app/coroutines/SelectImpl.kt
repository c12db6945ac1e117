// Stand-in for kotlinx.coroutines.selects.SelectImplementation (internal to kotlinx-coroutines):
// the select state the first commit's copy (app/coroutines) writes its result and timeout into.
package app.coroutines

import kotlin.coroutines.CoroutineContext

open class SelectImpl<R>(override val context: CoroutineContext) : SelectInstance<R> {
    /** The clause result once a clause was selected (Unit for an elapsed timeout). */
    var result: Any? = null

    /** Disposable handle of a pending timeout. */
    var timeoutHandle: Any? = null
}
