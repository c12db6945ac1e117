// Stand-in for RecyclerView's prefetch task (GapWorker.Task) as SortComparator mode 2 reads it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class PrefetchTask {
    public boolean immediate;
    public int velocity;
    public int distance;
    public RecyclerView recyclerView;
}
