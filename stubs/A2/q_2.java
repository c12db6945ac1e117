// Stand-in for a library executor (renamed A2.q_2) used by TaskRunnable's last branch; no job of the app reaches it; it holds only the members the code touches.
package A2;

public class q_2 {
    public void f(Runnable task) {
        task.run();
    }
}
