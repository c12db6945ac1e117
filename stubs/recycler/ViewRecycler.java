// Stand-in for RecyclerView.Recycler internals (renamed recycler.ViewRecycler: cached views) read by library/version/ComponentHolder; no job of the app reaches it.
package recycler;

import java.util.ArrayList;

public class ViewRecycler {
    public final ArrayList<RecyclerViewHolder> cachedViews = new ArrayList<>();
    public final ArrayList<RecyclerViewHolder> recycledViews = new ArrayList<>();

    /** Moves the cached holder at index to the recycled pool. */
    public void recycleCachedViewAt(int index) {
        RecyclerViewHolder holder = cachedViews.remove(index);
        recycledViews.add(holder);
    }
}
