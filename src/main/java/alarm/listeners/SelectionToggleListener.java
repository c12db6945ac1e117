/*
 * Each click adds or removes one alarm id in the fragment's shared expandedAlarmIds list and
 * switches the row's arrow icon and indicator to match. After every click it posts whether the
 * list is non-empty to selectionLive, which AlarmEventObserver's delete path later sets back to
 * false.
 */
package alarm.listeners;

import android.view.View;
import android.widget.ImageView;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import java.util.ArrayList;

public final class SelectionToggleListener implements View.OnClickListener {
    public final AllAlarmFragment fragment;
    public final int itemId;
    public final ImageView icon;
    public final ImageView indicator;

    public SelectionToggleListener(AllAlarmFragment allAlarmFragment, int itemId, ImageView icon, ImageView indicator) {
        this.fragment = allAlarmFragment;
        this.itemId = itemId;
        this.icon = icon;
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View view) {
        AllAlarmFragment allAlarmFragment = this.fragment;
        ArrayList alarmIds = allAlarmFragment.expandedAlarmIds;
        Integer valueOf = Integer.valueOf(this.itemId);
        // Integer.valueOf makes remove match by value; with a raw int, ArrayList.remove would
        // treat the id as an index. Example: id 7 removes the element 7, not the eighth entry.
        if (alarmIds.contains(valueOf)) {
            alarmIds.remove(valueOf);
            this.icon.setImageResource(R.drawable.ic_arrow_down_new);
            this.indicator.setVisibility(4);
        } else {
            alarmIds.add(valueOf);
            this.icon.setImageResource(R.drawable.ic_up_arrow);
            this.indicator.setVisibility(0);
        }
        if (alarmIds.size() > 0) {
            allAlarmFragment.liveChecks.selectionLive.postValue(Boolean.TRUE);
        } else {
            allAlarmFragment.liveChecks.selectionLive.postValue(Boolean.FALSE);
        }
    }
}
