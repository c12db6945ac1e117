/*
 * Reacts to an alarm row's on/off switch. While the fragment's isFirstLaunch flag is set, each
 * change puts the switch back to the state captured at construction. Only a change made while the
 * user is pressing the switch clears that flag and passes the row's position, views and new
 * checked state to the fragment's updateAlarmEnabled.
 */
package alarm.listeners;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

import alarm.model.AlarmItem;

public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AllAlarmFragment fragment;
    public final int position;
    public final TextView label;
    public final LinearLayout container;
    public final LinearLayout detailsLayout;
    public final SwitchCompat toggle;
    public final AlarmItem alarm;
    /**
     * Value written back to the switch on every change seen while the fragment's isFirstLaunch
     * flag is still true.
     */
    public final boolean initialState;

    public AlarmCheckedListener(AllAlarmFragment allAlarmFragment, int position, TextView label, LinearLayout container, LinearLayout detailsLayout, SwitchCompat toggle, ShapeableImageView shapeableImageView, TextView textView2, boolean initialState, AlarmItem alarm) {
        this.fragment = allAlarmFragment;
        this.position = position;
        this.label = label;
        this.container = container;
        this.detailsLayout = detailsLayout;
        this.toggle = toggle;
        this.alarm = alarm;
        this.initialState = initialState;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AllAlarmFragment allAlarmFragment = this.fragment;
        if (allAlarmFragment.isFirstLaunch) {
            this.toggle.setChecked(this.initialState);
        }
        // isPressed limits the update to changes made while the user is touching the switch. The
        // flag is cleared before the update, so later changes are no longer put back to
        // initialState.
        if (compoundButton.isPressed()) {
            allAlarmFragment.isFirstLaunch = false;
            allAlarmFragment.updateAlarmEnabled(this.position, this.label, this.container, isChecked, this.detailsLayout, this.toggle);
        }
        this.alarm.getClass();
    }
}
