// Stand-in for material SideSheetBehavior's StateSettlingTracker (settle runnable) used by TaskRunnable kind 10; no job of the app reaches it; it holds only the members the code touches.
package sheet;

public class SideSheetSettlingTracker {
    public boolean c;
    public Object e;
    public int b;

    public void c(int state) {
    }
}
