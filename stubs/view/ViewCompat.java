// Stand-in for androidx.core's ViewCompat static view-property map (library internal, renamed view.ViewCompat.a) that cardview/helper/MaterialCardViewHelper reads.
package view;

import java.util.WeakHashMap;

public final class ViewCompat {
    private ViewCompat() {}

    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();
}
