// Stand-in for RecyclerView.LayoutManager internals (renamed recycler.LayoutController; height = mHeight) read by library/version/ComponentHolder; no job of the app reaches it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutController extends RecyclerView.LayoutManager {
    public int height;
}
