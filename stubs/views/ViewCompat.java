// Stand-in for androidx.core's ViewCompat static view map under the name library copies use (views.ViewCompat.viewMap).
package views;

import java.util.WeakHashMap;

public final class ViewCompat {
    private ViewCompat() {}

    public static final WeakHashMap viewMap = new WeakHashMap();
}
