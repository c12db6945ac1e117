// Stand-in for RecyclerView's ViewBoundsCheck.Callback (library internal, renamed recycler.BoundsCallback) that library/version/ComponentHolder implements; no job of the app reaches it.
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getItemCount();

    int getSpaceRemaining();

    int getViewTopWithDecorations(View view);

    int getViewBottomWithDecorations(View view);
}
