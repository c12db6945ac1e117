// Stand-in for RecyclerView.ViewHolder under the renamed name the first commit's holders extend
// (recycler.RecyclerViewHolder); it is the real androidx view holder.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    // ViewHolder internals under the names library/version/ComponentHolder (library code no job
    // reaches) uses: position, flags (2 update, 4 invalid, 128 ignore, 1024 adapter full update)
    // and the change payloads.
    public int position = -1;
    public int flags;
    public java.util.List<Object> payloads;
    public java.util.List<Object> unmodifiedPayloads;

    public void addFlags(int flag) {
        flags |= flag;
    }

    public boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    /** Moves the holder's position by offset. */
    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }
}
