// Stand-in for kotlinx-coroutines' CancellableContinuation (renamed coroutines.SuspendedContinuation) that library/version/ComponentHolder's Task-await role resumes; no job of the app reaches it.
package coroutines;

import kotlinx.coroutines.CancellableContinuation;

public class SuspendedContinuation {
    private final CancellableContinuation<Object> continuation;

    public SuspendedContinuation(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    public boolean cancel(Throwable cause) {
        return continuation.cancel(cause);
    }

    /** Resumes with a kotlin.Result value (a failure made by com.bumptech.glide.c_2.j included). */
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
