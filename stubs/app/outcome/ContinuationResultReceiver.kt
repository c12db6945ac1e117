// Stand-in for androidx.core's OutcomeReceiver-to-continuation adapter (asOutcomeReceiver):
// resumes the continuation with the platform's result or error.
package app.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationResultReceiver<R>(private val continuation: CancellableContinuation<R>) :
    OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) {
        if (continuation.isActive) continuation.resume(result)
    }

    override fun onError(error: Exception) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }
}
