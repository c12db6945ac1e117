// Stand-in for the process LifecycleRegistry as seen by TaskRunnable kind 12 (renamed androidx.lifecycle.O_2): f = handleLifecycleEvent; no job of the app reaches it; it holds only the members the code touches.
package androidx.lifecycle;

public class O_2 {
    public Lifecycle.Event last;

    public void f(Lifecycle.Event event) {
        last = event;
    }
}
