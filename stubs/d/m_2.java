// Stand-in for an appcompat internal (renamed d.m_2) used by TaskRunnable kind 18; no job of the app reaches it; it holds only the members the code touches.
package d;

public class m_2 {
    public static void a(m_2 target) {
    }
}
