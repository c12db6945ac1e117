/*
 * Runs a deferred step on AddAlarmActivity, chosen by mode. Mode 0 saves the alarm and closes the
 * screen. Mode 1 re-arms the initialized flag that mode 0 clears. Mode 2 only finishes the
 * activity. Any other mode clears dialogShown. Mode 0 posts mode 1 to the main looper, so the two
 * share the initialized flag as a one-shot latch.
 */
package alarm.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import alarm.db.AlarmDatabase;
import app.weather.fetch.BackgroundTask;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class AlarmRunnable implements Runnable {
    public final AddAlarmActivity activity;
    public final int mode;

    public AlarmRunnable(AddAlarmActivity addAlarmActivity, int mode) {
        this.mode = mode;
        this.activity = addAlarmActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddAlarmActivity addAlarmActivity = this.activity;
        int minutes = 0;
        switch (this.mode) {
            case 0:
                // The flag is cleared before any other work, so a second mode 0 run does nothing
                // until mode 1 sets it again 2000 ms later.
                if (addAlarmActivity.initialized) {
                    addAlarmActivity.initialized = false;
                    // -1 is Activity.RESULT_OK, and the "res" extra tells the caller the alarm was
                    // saved.
                    addAlarmActivity.setResult(-1, new Intent().putExtra("res", true));
                    // Throws NullPointerException if the activity's dialog is null, and the save
                    // never happens.
                    addAlarmActivity.dialog.dismiss();
                    // Picker index to snooze minutes
                    switch (addAlarmActivity.snoozeDuration) {
                        case 0:
                            minutes = 1;
                            break;
                        case 1:
                            minutes = 2;
                            break;
                        case 2:
                            minutes = 3;
                            break;
                        case 3:
                            minutes = 5;
                            break;
                        case 4:
                            minutes = 10;
                            break;
                        case 5:
                            minutes = 15;
                            break;
                        case 6:
                            minutes = 30;
                            break;
                        default:
                            minutes = 11;
                            break;
                    }
                    addAlarmActivity.snoozeMinutes = minutes;
                    new BackgroundTask(addAlarmActivity).execute(new String[0]);
                    try {
                        new Handler(Looper.getMainLooper()).postDelayed(new AlarmRunnable(addAlarmActivity, 1), 2000L);
                        String describeNextRing = AlarmDatabase.describeNextRing(addAlarmActivity.repeatDays, addAlarmActivity.alarmTime);
                        // Toast duration 1 is Toast.LENGTH_LONG; the same next-ring text is also
                        // logged.
                        Toast.makeText(addAlarmActivity.context, describeNextRing, 1).show();
                        Log.d("jdoe", describeNextRing);
                        addAlarmActivity.finish();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            case 1:
                addAlarmActivity.initialized = true;
                return;
            case 2:
                addAlarmActivity.finish();
                return;
            default:
                addAlarmActivity.dialogShown = false;
                return;
        }
    }
}
