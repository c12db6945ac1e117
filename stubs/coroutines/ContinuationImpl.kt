// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (internal to the Kotlin stdlib), as
// hand-compiled state machines such as app/util/StateContinuation extend it: resuming runs
// invokeSuspend and hands a finished result (or the failure) on to the completion.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ContinuationImpl(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) {
            completion?.resumeWith(Result.success(outcome))
        }
    }

    protected abstract fun invokeSuspend(result: Any?): Any?
}
