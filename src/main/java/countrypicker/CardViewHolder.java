/*
 * Holds three text views that RecordAdapter assigns after inflating a lap row and fills on each
 * bind.
 */
package countrypicker;

import recycler.RecyclerViewHolder;

import android.view.View;
import android.widget.TextView;

public final class CardViewHolder extends RecyclerViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView indexView;

    public CardViewHolder(View view) {
        super(view);
    }
}
