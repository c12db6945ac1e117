// Stand-in for Glide's ViewTarget size determiner (sizing.ViewSizeTracker) as the library copy PreDrawListener uses
// it: the view, the waiting size callbacks, the registered pre-draw listener, and the size of one dimension.
package sizing;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class ViewSizeTracker {
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ViewSizeTracker(View view) {
        this.view = view;
    }

    /**
     * A positive layout-param size wins, then a positive view size (both less padding); wrap_content on a laid-out
     * view gives Integer.MIN_VALUE (use the original size); anything else gives 0 (not known yet).
     */
    public int computeSize(int viewSize, int paramSize, int paddingSize) {
        int fromParams = paramSize - paddingSize;
        if (fromParams > 0) {
            return fromParams;
        }
        int fromView = viewSize - paddingSize;
        if (fromView > 0) {
            return fromView;
        }
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Integer.MIN_VALUE;
        }
        return 0;
    }
}
