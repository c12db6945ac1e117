// Stand-in for RecyclerView.LayoutParams internals (renamed recycler.ChildLayoutParams) read by library/version/ComponentHolder; no job of the app reaches it.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();
    public boolean insetsDirty = true;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
