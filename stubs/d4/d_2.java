// Stand-in for a material dropdown internal (renamed d4.d_2) used by TaskRunnable kind 19; no job of the app reaches it; it holds only the members the code touches.
package d4;

public class d_2 {
    public void t(boolean showing) {
    }
}
