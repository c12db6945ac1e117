// Stand-in for an AppCompat ViewUtils constant (renamed p.p1_2.a) read by the SearchView
// drop-down layout copy (app/layout/LayoutChangeHandler): whether the platform lays out
// right-to-left aware auto-sizing (API 27+).
package p;

import android.os.Build;

public final class p1_2 {
    public static final boolean a = Build.VERSION.SDK_INT >= 27;

    private p1_2() {
    }
}
