// Stand-in for core's ActivityRecreator lifecycle check callbacks used by TaskRunnable kind 4 below API 28; no job of the app reaches it; it holds only the members the code touches.
package recreator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public LifecycleCheckCallbacks(Activity activity) {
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
