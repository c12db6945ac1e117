package alarm.listeners;

import android.widget.NumberPicker;

import app.ui.binding.RatingCardBinding;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class AlarmValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final AddAlarmActivity activity;
    public final RatingCardBinding binding;

    public AlarmValueChangeListener(AddAlarmActivity addAlarmActivity, RatingCardBinding ratingCardBinding) {
        this.activity = addAlarmActivity;
        this.binding = ratingCardBinding;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        AddAlarmActivity addAlarmActivity = this.activity;
        addAlarmActivity.getClass();
        // Reads the value from the bound picker instead of newValue. The value is a picker index
        // from 0 to 6, so "10 min" stores 4; the save maps it to minutes.
        addAlarmActivity.snoozeDuration = ((NumberPicker) this.binding.ratingBar).getValue();
    }
}
