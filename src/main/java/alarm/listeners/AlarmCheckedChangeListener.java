/*
 * Routes one CompoundButton check change to a target chosen by mode. Mode 0 restyles the
 * AddAlarmActivity weekday toggle that changed and records it in repeatDays. Mode 1 stores the
 * vibration flag. Any other mode passes the change on to a Chip. The target is typed as
 * KeyEvent.Callback because activities and views both implement that interface, so one field can
 * hold either kind. Each branch casts the target to the type it expects, so a mode paired with the
 * wrong target throws ClassCastException on the first change.
 */
package alarm.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import app.common.AppUtils;
import com.google.android.material.chip.Chip;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class AlarmCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds an AddAlarmActivity for modes 0 and 1 and a Chip for every other mode; it is final, so
     * it stays fixed for the listener's life.
     */
    public final KeyEvent.Callback target;
    /**
     * Chooses the branch in onCheckedChanged: 0 for weekday toggles, 1 for vibration, and any
     * other value for Chip forwarding.
     */
    public final int mode;

    public AlarmCheckedChangeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    /**
     * In mode 0 the button id is matched against the seven weekday toggles. A checked day gets the
     * shinny2 theme colour and the selected background; an unchecked day gets black text and the
     * unselected background. Either way its slot in repeatDays takes isChecked.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0:
                AddAlarmActivity addAlarmActivity = (AddAlarmActivity) callback;
                // Throws NullPointerException here when the target is null, before any view or
                // array is touched.
                addAlarmActivity.getClass();
                int id = compoundButton.getId();
                if (id == R.id.toggle_friday) {
                    if (isChecked) {
                        addAlarmActivity.binding.toggleFriday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleFriday);
                    } else {
                        addAlarmActivity.binding.toggleFriday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleFriday);
                    }
                    // repeatDays is indexed from Monday: Monday 0, Tuesday 1, Wednesday 2,
                    // Thursday 3, Friday 4, Saturday 5, Sunday 6.
                    addAlarmActivity.repeatDays[4] = isChecked;
                    return;
                } else if (id == R.id.toggle_monday) {
                    if (isChecked) {
                        addAlarmActivity.binding.toggleMonday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleMonday);
                    } else {
                        addAlarmActivity.binding.toggleMonday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleMonday);
                    }
                    addAlarmActivity.repeatDays[0] = isChecked;
                    return;
                } else if (id == R.id.toggle_saturday) {
                    if (isChecked) {
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleSaturday);
                        addAlarmActivity.binding.toggleSaturday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                    } else {
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleSaturday);
                        addAlarmActivity.binding.toggleSaturday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                    }
                    // Saturday and Sunday take the last two slots, 5 and 6, so a weekend-only
                    // alarm has just those two entries true.
                    addAlarmActivity.repeatDays[5] = isChecked;
                    return;
                } else if (id == R.id.toggle_sunday) {
                    if (isChecked) {
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleSunday);
                        addAlarmActivity.binding.toggleSunday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                    } else {
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleSunday);
                        addAlarmActivity.binding.toggleSunday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                    }
                    addAlarmActivity.repeatDays[6] = isChecked;
                    return;
                } else if (id == R.id.toggle_thursday) {
                    if (isChecked) {
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleThursday);
                        addAlarmActivity.binding.toggleThursday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                    } else {
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleThursday);
                        addAlarmActivity.binding.toggleThursday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                    }
                    addAlarmActivity.repeatDays[3] = isChecked;
                    return;
                } else if (id == R.id.toggle_tuesday) {
                    if (isChecked) {
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleTuesday);
                        addAlarmActivity.binding.toggleTuesday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                    } else {
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleTuesday);
                        addAlarmActivity.binding.toggleTuesday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                    }
                    addAlarmActivity.repeatDays[1] = isChecked;
                    return;
                } else if (id == R.id.toggle_wednesday) {
                    if (isChecked) {
                        addAlarmActivity.setDaySelectedBackground(addAlarmActivity.binding.toggleWednesday);
                        addAlarmActivity.binding.toggleWednesday.setTextColor(AppUtils.getThemeColor(addAlarmActivity.context, R.attr.shinny2));
                    } else {
                        addAlarmActivity.setDayUnselectedBackground(addAlarmActivity.binding.toggleWednesday);
                        addAlarmActivity.binding.toggleWednesday.setTextColor(ContextCompat.getColor(addAlarmActivity.context, R.color.black));
                    }
                    addAlarmActivity.repeatDays[2] = isChecked;
                    return;
                } else {
                    return;
                }
            // Only the flag is stored; no view is restyled, and the cast fails if the target is a
            // Chip.
            case 1:
                ((AddAlarmActivity) callback).vibrationOn = isChecked;
                return;
            default:
                // Any other mode forwards the change to the Chip's own listener when it is set, and
                // otherwise does nothing.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = appcompat.WidgetInternals.chipCheckedListener((Chip) callback);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
