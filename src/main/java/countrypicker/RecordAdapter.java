/*
 * Lists lap records in cards. Each row shows a prefix built from the strLapNumber string and the
 * row position, the lap's label and the paired lap time's label. Titles and descriptions live in
 * static fields, so every RecordAdapter instance shares the lists passed to the latest constructor
 * call.
 */
package countrypicker;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.Lap;
import app.model.LapTime;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import java.util.ArrayList;
import java.util.List;

public final class RecordAdapter extends RecyclerAdapter {
    /**
     * Static and replaced by each constructor call; expected to hold Lap objects at the same
     * positions as the LapTime objects in descriptions.
     */
    public static List titles;
    public static List descriptions;
    public final Context context;

    public RecordAdapter(Activity activity, ArrayList titles, ArrayList descriptions) {
        this.context = activity;
        RecordAdapter.titles = titles;
        RecordAdapter.descriptions = descriptions;
    }

    @Override
    public final int getItemCount() {
        // The count follows titles when it is set and falls back to descriptions only when titles
        // is null; binding reads both lists at every position, so both must be at least this long.
        List list = RecordAdapter.titles;
        if (list != null) {
            return list.size();
        }
        List list2 = RecordAdapter.descriptions;
        if (list2 != null) {
            return list2.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows shift.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) recyclerViewHolder;
        TextView textView = cardViewHolder.titleView;
        // The position is zero-based, so the first row shows the prefix, a space, then "0: ".
        String string = this.context.getString(R.string.strLapNumber) + " " + position + ": ";
        cardViewHolder.indexView.setText(string);
        textView.setText(((Lap) titles.get(position)).label);
        cardViewHolder.subtitleView.setText(((LapTime) descriptions.get(position)).label);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lap_record, viewGroup, false);
        CardViewHolder cardViewHolder = new CardViewHolder(inflate);
        MaterialCardView materialCardView = (MaterialCardView) inflate.findViewById(R.id.button_track_heart_rate_at_rest);
        cardViewHolder.titleView = (TextView) inflate.findViewById(R.id.ivTitle);
        cardViewHolder.subtitleView = (TextView) inflate.findViewById(R.id.ivDescription);
        cardViewHolder.indexView = (TextView) inflate.findViewById(R.id.temp);
        return cardViewHolder;
    }
}
