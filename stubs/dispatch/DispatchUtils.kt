// Stand-in for kotlinx-coroutines' internal DispatchedContinuation.resumeCancellableWith: resumes the
// (already intercepted) continuation with the value. Used only by AlarmUtils.startCoroutineCancellable.
package dispatch

import kotlin.coroutines.Continuation

object DispatchUtils {
    @JvmStatic
    fun resumeCancellableWith(continuation: Continuation<Unit>, value: Unit, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resumeWith(Result.success(value))
    }
}
