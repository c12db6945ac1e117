// Stand-in for kotlinx-coroutines' CancellableContinuation (renamed q7.g_2) that ui/sizing/PreDrawListener resumes (coil's view-size wait; no job of the app reaches it).
package q7;

public interface g_2 {
    void resumeWith(Object result);
}
