// Stand-in for material's side-sheet settle runnable (renamed A1.b_2) used by TaskRunnable kind 10; no job of the app reaches it; it holds only the members the code touches.
package A1;

public class b_2 {
    public boolean c;
    public Object e;
    public int b;

    public void c(int state) {
    }
}
