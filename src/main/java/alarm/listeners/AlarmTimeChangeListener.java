/*
 * Copies each TimePicker change into AddAlarmActivity: setTime receives the raw values, alarmTime
 * packs them as hour * 100 + minute, amPm is AM for hours 0 to 11 and PM for 12 to 23, and
 * timeChanged is set.
 */
package alarm.listeners;

import android.widget.TimePicker;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class AlarmTimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final AddAlarmActivity activity;

    public AlarmTimeChangeListener(AddAlarmActivity addAlarmActivity) {
        this.activity = addAlarmActivity;
    }

    @Override // android.widget.TimePicker.OnTimeChangedListener
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        AddAlarmActivity addAlarmActivity = this.activity;
        addAlarmActivity.setTime(hourOfDay, minute);
        System.currentTimeMillis();
        // For example, 14:05 is stored as 1405 and 0:30 as 30, so the hour is alarmTime / 100 and
        // the minute alarmTime % 100.
        addAlarmActivity.alarmTime = (hourOfDay * 100) + minute;
        addAlarmActivity.amPm = hourOfDay < 12 ? "AM" : "PM";
        addAlarmActivity.timeChanged = true;
    }
}
