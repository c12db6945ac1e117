// Stand-in for RecyclerView.ViewHolder under the renamed name the first commit's holders extend
// (recycler.RecyclerViewHolder); it is the real androidx view holder.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
