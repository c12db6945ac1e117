// Stand-in for a library-internal task (renamed C1.D_2) run by TaskRunnable kind 2; no job of the app reaches it; it holds only the members the code touches.
package C1;

public class D_2 {
    public void d() {
    }
}
