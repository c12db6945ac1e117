// Stand-in for a Fragment's child FragmentManager internals (renamed androidx.fragment.app.e0_2) used by TaskRunnable kind 11; no job of the app reaches it; it holds only the members the code touches.
package androidx.fragment.app;

import android.os.Bundle;

public class e0_2 {
    public final Restorer r = new Restorer();

    public static class Restorer {
        public void b(Bundle state) {
        }
    }
}
