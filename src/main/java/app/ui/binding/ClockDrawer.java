/*
 * Inflates activity_add_alarm and gives typed access to its root and eighteen child views: the
 * back button, the time picker, the days row with its seven toggles, and the ringtone, volume,
 * switch, spinner and three text views. bind looks every id up from a single table and throws on
 * the first one that is missing. It then casts each found view to the type its constructor slot
 * expects, so the ids array and the constructor's argument list must stay in the same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/**
 * View binding of the add/edit alarm screen (layout activity_add_alarm). daysLayout holds the seven
 * day toggles in repeatDays order, Monday first.
 */
public final class ClockDrawer implements ViewBinding {
    /**
     * The same object as mainLayout; both names refer to the inflated root.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout mainLayout;
    public final View backButton;
    public final TimePicker timePicker;
    public final LinearLayout daysLayout;
    public final ToggleButton toggleMonday;
    public final ToggleButton toggleTuesday;
    public final ToggleButton toggleWednesday;
    public final ToggleButton toggleThursday;
    public final ToggleButton toggleFriday;
    public final ToggleButton toggleSaturday;
    public final ToggleButton toggleSunday;
    public final LinearLayout ringtoneLayout;
    public final TextView ringtoneText;
    public final SeekBar volumeSeekBar;
    public final SwitchCompat enableSwitch;
    public final Spinner durationSpinner;
    public final TextView cancelText;
    public final TextView confirmButton;
    public final TextView closeButton;

    private ClockDrawer(ConstraintLayout rootView, View backButton, TimePicker timePicker, LinearLayout daysLayout,
                        ToggleButton toggleMonday, ToggleButton toggleTuesday, ToggleButton toggleWednesday,
                        ToggleButton toggleThursday, ToggleButton toggleFriday, ToggleButton toggleSaturday,
                        ToggleButton toggleSunday, LinearLayout ringtoneLayout, TextView ringtoneText,
                        SeekBar volumeSeekBar, SwitchCompat enableSwitch, Spinner durationSpinner,
                        TextView cancelText, TextView confirmButton, TextView closeButton) {
        this.rootView = rootView;
        // mainLayout is not looked up separately. It aliases the root, so callers can use either
        // name for the same view.
        this.mainLayout = rootView;
        this.backButton = backButton;
        this.timePicker = timePicker;
        this.daysLayout = daysLayout;
        this.toggleMonday = toggleMonday;
        this.toggleTuesday = toggleTuesday;
        this.toggleWednesday = toggleWednesday;
        this.toggleThursday = toggleThursday;
        this.toggleFriday = toggleFriday;
        this.toggleSaturday = toggleSaturday;
        this.toggleSunday = toggleSunday;
        this.ringtoneLayout = ringtoneLayout;
        this.ringtoneText = ringtoneText;
        this.volumeSeekBar = volumeSeekBar;
        this.enableSwitch = enableSwitch;
        this.durationSpinner = durationSpinner;
        this.cancelText = cancelText;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only a parentless form exists, so the root's own layout_ attributes are not resolved against
     * a parent. Attaching the root is left to the caller.
     */
    public static ClockDrawer inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_add_alarm, null, false);
        return bind(root);
    }

    public static ClockDrawer bind(View root) {
        // Index i in this table fills views[i]. Index 0 is the back button, 3 to 9 are the toggles
        // Monday to Sunday, and 15, 16 and 17 (add_alarm_snooze_text, add_alarm_confirm,
        // add_alarm_save) become cancelText, confirmButton and closeButton.
        int[] ids = {
                R.id.add_alarm_back, R.id.add_alarm_time_picker, R.id.add_alarm_days, R.id.toggle_monday,
                R.id.toggle_tuesday, R.id.toggle_wednesday, R.id.toggle_thursday, R.id.toggle_friday,
                R.id.toggle_saturday, R.id.toggle_sunday, R.id.add_alarm_ringtone_layout,
                R.id.add_alarm_ringtone_text, R.id.add_alarm_volume, R.id.add_alarm_vibration_switch,
                R.id.add_alarm_duration_spinner, R.id.add_alarm_snooze_text, R.id.add_alarm_confirm,
                R.id.add_alarm_save};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the root's children and their descendants, child by
            // child, and returns the first match. The root's own id never matches.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // Inflation stops at the first missing id, so later ids are never looked up. The
            // message carries the resource name: a layout without add_alarm_volume throws with
            // that entry's name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the widget type the layout gives that id, or it throws
        // ClassCastException here. For example, views[12] becomes the SeekBar, and views[13],
        // add_alarm_vibration_switch, becomes the SwitchCompat stored as enableSwitch.
        return new ClockDrawer((ConstraintLayout) root, views[0], (TimePicker) views[1], (LinearLayout) views[2],
                (ToggleButton) views[3], (ToggleButton) views[4], (ToggleButton) views[5], (ToggleButton) views[6],
                (ToggleButton) views[7], (ToggleButton) views[8], (ToggleButton) views[9], (LinearLayout) views[10],
                (TextView) views[11], (SeekBar) views[12], (SwitchCompat) views[13], (Spinner) views[14],
                (TextView) views[15], (TextView) views[16], (TextView) views[17]);
    }
}
