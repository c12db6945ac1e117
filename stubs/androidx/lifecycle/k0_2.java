// Stand-in for ProcessLifecycleOwner internals (renamed androidx.lifecycle.k0_2) used by TaskRunnable kind 12; no job of the app reaches it; it holds only the members the code touches.
package androidx.lifecycle;

public class k0_2 {
    public int m;
    public int n;
    public boolean o;
    public boolean p;
    public O_2 r = new O_2();
}
