/*
 * Started service that cancels the snooze alarm for the "snooze_id" extra through
 * AlarmUtils.cancelSnoozeAlarm, with -1 when the extra is absent, and then stops itself.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager;

import alarm.util.AlarmUtils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Top_AlarmSnoozeCancelService extends Service {

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        AlarmUtils.cancelSnoozeAlarm(this, intent.getIntExtra("snooze_id", -1));

        stopSelf();
        // Not restarted by the system after being killed, since the work is done in this single
        // call.
        return START_NOT_STICKY;
    }
}
