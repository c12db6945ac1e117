/*
 * Click listener that turns an alarm row off through the fragment. Each click clears isFirstLaunch
 * and calls updateAlarmEnabled with enabled fixed to false. It passes the same row position and
 * views that AlarmCheckedListener passes for a switch change.
 */
package alarm.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

public final class SwitchDisableListener implements View.OnClickListener {
    public final AllAlarmFragment fragment;
    public final int position;
    public final TextView label;
    public final LinearLayout container;
    public final LinearLayout detailsLayout;
    public final SwitchCompat toggle;

    public SwitchDisableListener(AllAlarmFragment allAlarmFragment, int position, TextView label, LinearLayout container, LinearLayout detailsLayout, SwitchCompat toggle, ShapeableImageView shapeableImageView, TextView textView2) {
        this.fragment = allAlarmFragment;
        this.position = position;
        this.label = label;
        this.container = container;
        this.detailsLayout = detailsLayout;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        AllAlarmFragment allAlarmFragment = this.fragment;
        // Once the flag is cleared, AlarmCheckedListener no longer puts this row's switch back to
        // its initial state on later changes.
        allAlarmFragment.isFirstLaunch = false;
        allAlarmFragment.updateAlarmEnabled(this.position, this.label, this.container, false, this.detailsLayout, this.toggle);
    }
}
