// Stand-in for fragment's default special-effects controller (renamed androidx.fragment.app.j) used by installation.DispatchRunnable kind 2 (library code no job reaches): a = its container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class j {
    public final ViewGroup a;

    public j(ViewGroup container) {
        this.a = container;
    }
}
