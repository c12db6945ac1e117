// Stand-in for FragmentManager's LaunchedFragmentInfo (renamed androidx.fragment.app.P_2: m = the fragment's who); no job of the app reaches it.
package androidx.fragment.app;

public class P_2 {
    public final String m;
    public final int requestCode;

    public P_2(String who, int requestCode) {
        this.m = who;
        this.requestCode = requestCode;
    }
}
