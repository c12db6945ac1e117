// Stand-in for fragment's SpecialEffectsController operation (renamed androidx.fragment.app.h0_2) run by installation.DispatchRunnable kind 1 (library code no job reaches): c = its fragment, a = its final state.
package androidx.fragment.app;

public class h0_2 {
    public w_2 c;
    public int a;
}
