// Stand-in for coil's ViewSizeResolver.getSize (library internal, renamed util.StringUtils.findRoot) that ui/sizing/PreDrawListener calls: the view's laid-out size, or null before layout.
package util;

import android.view.View;

import ui.sizing.ResolvedSize;
import ui.sizing.ViewRef;

public final class StringUtils {
    private StringUtils() {}

    public static ResolvedSize findRoot(ViewRef ref) {
        View view = ref.view;
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return null;
        }
        return new ResolvedSize(width, height);
    }
}
