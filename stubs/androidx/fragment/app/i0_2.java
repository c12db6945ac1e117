// Stand-in for fragment's SpecialEffectsController operation state (renamed androidx.fragment.app.i0_2) applied by installation.DispatchRunnable kind 1 (library code no job reaches).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public final class i0_2 {
    private i0_2() {}

    /** Applies final state 1 (removed), 2 (visible), 3 (gone) or 4 (invisible) to view. */
    public static void b(View view, int state) {
        if (view == null) {
            return;
        }
        switch (state) {
            case 1:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
