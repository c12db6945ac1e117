// Stand-in for core's ActivityRecreator lifecycle check (renamed I.g_2) used by TaskRunnable kind 4 below API 28; no job of the app reaches it; it holds only the members the code touches.
package I;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class g_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public g_2(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) {}
}
