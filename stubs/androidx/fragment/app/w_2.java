// Stand-in for Fragment internals (renamed androidx.fragment.app.w_2: child manager b0, saved state p) used by TaskRunnable kind 11; no job of the app reaches it; it holds only the members the code touches.
package androidx.fragment.app;

import android.os.Bundle;

public class w_2 {
    public e0_2 b0 = new e0_2();
    public Bundle p;
    /** The fragment's view, when created (read by the app's dispatcher kind 19). */
    public Object U;
    /** The fragment's host and its activity (library/version/ComponentHolder's result-registry role). */
    public A_2 F;
    public androidx.activity.ComponentActivity activity;

    public androidx.activity.ComponentActivity O() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** The fragment's view (read by installation.DispatchRunnable kind 1). */
    public android.view.View R;
    public boolean postponedStarted;

    /** Starts the postponed enter transition. */
    public void h() {
        postponedStarted = true;
    }
}
