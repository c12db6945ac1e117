package app.util

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref.ObjectRef
import o3.e_2
import kotlin.coroutines.Continuation
import coroutines.ContinuationImpl

/** Continuation holding the suspended state of [e_2.a]. */
class StateContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var lifecycleOwner: LifecycleOwner? = null
    @JvmField
    var lifecycleObserver: ObjectRef<*>? = null
    /** Result the continuation was resumed with. */
    @JvmField
    var result: Any? = null
    /** State label; the sign bit marks a resumed call. */
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The or keeps the lower bits of label, so the saved state label survives the resumed
        // mark.
        this.label = this.label or Int.MIN_VALUE
        return e_2.a(null, this)
    }
}
