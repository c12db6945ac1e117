// Stand-in for material SideSheetBehavior's internal fields (drag helper u, state t, setState x) that TaskRunnable kind 10 touches; no job of the app reaches it; it holds only the members the code touches.
package sheet;

public class SideSheetBehavior<V> {
    public DragHelper u;
    public int t;

    public void x(int state) {
        t = state;
    }

    public static class DragHelper {
        public boolean g() {
            return false;
        }
    }
}
