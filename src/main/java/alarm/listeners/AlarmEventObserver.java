/*
 * An Observer whose mode decides how the emitted value and the target are read. Mode 0 takes an
 * Integer status and resets the shared view model's status to -1 after a 0 or a 1. Mode 1 deletes
 * every alarm id in the fragment's expandedAlarmIds list when it receives true, then rebuilds the
 * list. Other modes forward the value into a coroutine producer channel.
 */
package alarm.listeners;

import alarm.util.AlarmUtils;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

import java.util.ArrayList;

public final class AlarmEventObserver implements Observer<Object> {
    public final int mode;
    public final Object target;

    public AlarmEventObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                Integer num = (Integer) value;
                AllAlarmFragment allAlarmFragment = (AllAlarmFragment) this.target;
                allAlarmFragment.getClass();
                // Example: a status of 1 or 0 is replaced by -1, while 2 is left as it is.
                if (num.intValue() == 1 || num.intValue() == 0) {
                    allAlarmFragment.sharedViewModel.setStatus(-1);
                }
                return;
            case 1:
                Boolean bool = (Boolean) value;
                AllAlarmFragment allAlarmFragment2 = (AllAlarmFragment) this.target;
                allAlarmFragment2.getClass();
                if (!bool.booleanValue()) {
                    return;
                }
                for (Integer alarmId : (ArrayList<Integer>) allAlarmFragment2.expandedAlarmIds) {
                    int intValue = alarmId;
                    // For each id, the row is deleted from the my_map_info table first, then the
                    // alarm, snooze notification and alarm service are cancelled. Exceptions are
                    // caught, so one failing id does not stop the loop.
                    try {
                        SQLiteDatabase readableDatabase = allAlarmFragment2.alarmDatabase.getReadableDatabase();
                        readableDatabase.delete("my_map_info", "id=" + intValue, null);
                        readableDatabase.close();
                        try {
                            AlarmUtils.cancelAlarm(allAlarmFragment2.getFragmentActivity(), intValue);
                        } catch (Exception e) {
                        }
                        try {
                            AlarmUtils.cancelSnoozeNotification(allAlarmFragment2.getFragmentActivity(), intValue);
                        } catch (Exception e) {
                        }
                        AlarmUtils.cancelAlarmService(allAlarmFragment2.getFragmentActivity(), intValue);
                    } catch (Exception e) {
                    }
                }
                // Rows are cleared and reloaded only after the loop, so the list reflects every
                // deletion. Then resetLive is set directly and selectionLive is posted as false.
                allAlarmFragment2.clearAlarmRows();
                allAlarmFragment2.loadAlarms();
                Boolean bool2 = Boolean.FALSE;
                allAlarmFragment2.liveChecks.resetLive.setValue(bool2);
                allAlarmFragment2.liveChecks.selectionLive.postValue(bool2);
                return;
            default:
                ((coroutines.SendChannel) (coroutines.ProducerScope) this.target).trySend_JP2dKIU(value);
                return;
        }
    }
}
