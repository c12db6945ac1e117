// Stand-in for a library task that TaskRunnable kind 4 posts around the recreate: kind 5 takes the recreate callbacks off the application; no job of the app reaches it; it holds only the members the code touches.
package recreator;

import android.app.Application;

public class PostedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
