// Stand-in for kotlinx-coroutines' CancellableContinuationImpl (renamed q7.h_2): resumes a real Kotlin continuation.
package q7;

import kotlin.coroutines.Continuation;

public class h_2 implements g_2 {
    private final Continuation<Object> continuation;

    public h_2(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
