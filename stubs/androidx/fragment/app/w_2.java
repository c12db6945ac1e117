// Stand-in for Fragment internals (renamed androidx.fragment.app.w_2: child manager b0, saved state p) used by TaskRunnable kind 11; no job of the app reaches it; it holds only the members the code touches.
package androidx.fragment.app;

import android.os.Bundle;

public class w_2 {
    public e0_2 b0 = new e0_2();
    public Bundle p;
    /** The fragment's view, when created (read by the app's dispatcher kind 19). */
    public Object U;
    public boolean postponedStarted;

    /** Starts the postponed enter transition. */
    public void h() {
        postponedStarted = true;
    }
}
