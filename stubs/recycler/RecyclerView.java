// Stand-in for RecyclerView internals under their renamed names (y adapter-update callback, q child helper, n recycler, s0 state, v0/w0 flags, J = getChildViewHolderInt) that library/version/ComponentHolder's adapter-helper role reads; no job of the app reaches it. It is a real androidx RecyclerView.
package recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import java.util.HashSet;
import java.util.Set;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    /** Receives the adapter's update operations. */
    public interface UpdateCallback {
        void onItemsAdded(int positionStart, int itemCount);

        void onItemsRemoved(int positionStart, int itemCount);

        void onItemsUpdated(int positionStart, int itemCount);

        void onItemsMoved(int fromPosition, int toPosition);
    }

    /** The attached children, including those hidden during animations. */
    public final class ChildHelper {
        final Set<View> hidden = new HashSet<>();

        public int getUnfilteredChildCount() {
            return getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return getChildAt(index);
        }

        public boolean isHidden(View view) {
            return hidden.contains(view);
        }
    }

    /** Layout state. */
    public static final class State {
        public boolean structureChanged;
    }

    public UpdateCallback y = new UpdateCallback() {
        @Override
        public void onItemsAdded(int positionStart, int itemCount) {
            requestLayout();
        }

        @Override
        public void onItemsRemoved(int positionStart, int itemCount) {
            requestLayout();
        }

        @Override
        public void onItemsUpdated(int positionStart, int itemCount) {
            requestLayout();
        }

        @Override
        public void onItemsMoved(int fromPosition, int toPosition) {
            requestLayout();
        }
    };
    public final ChildHelper q = new ChildHelper();
    public final ViewRecycler n = new ViewRecycler();
    public final State s0 = new State();
    public boolean v0;
    public boolean w0;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The view holder of child, or null when child is not a RecyclerView item. */
    public static RecyclerViewHolder J(View child) {
        if (child == null) {
            return null;
        }
        ViewParent parent = child.getParent();
        if (parent instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                    ((androidx.recyclerview.widget.RecyclerView) parent).getChildViewHolder(child);
            if (holder instanceof RecyclerViewHolder) {
                return (RecyclerViewHolder) holder;
            }
        }
        return null;
    }
}
