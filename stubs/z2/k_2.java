// Stand-in for a library task (renamed z2.k_2) used by TaskRunnable's last branch; no job of the app reaches it; it holds only the members the code touches.
package z2;

public class k_2 implements Runnable {
    public final l_2 listener;

    public k_2(l_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
