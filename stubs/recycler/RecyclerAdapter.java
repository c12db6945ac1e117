// Stand-in for RecyclerView.Adapter under the renamed name the first commit's adapters extend
// (recycler.RecyclerAdapter); it is the real androidx adapter with its view holder type fixed.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
}
