// Stand-in for a posted library task (renamed p4.a_2) used by TaskRunnable kind 4: kind 5 takes the recreate callbacks off the application; no job of the app reaches it; it holds only the members the code touches.
package p4;

import android.app.Application;

public class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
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
