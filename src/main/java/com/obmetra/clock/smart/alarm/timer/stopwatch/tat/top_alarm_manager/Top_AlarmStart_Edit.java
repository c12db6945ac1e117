/*
 * Broadcast receiver that reschedules every stored alarm through AlarmUtils.rescheduleAllAlarms
 * with true, for any broadcast except the replacement of this same package. Any exception,
 * including a null data string, is swallowed.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager;

import alarm.util.AlarmUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Top_AlarmStart_Edit extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            String data = intent.getDataString();
            // This reschedules for any action other than PACKAGE_REPLACED, and for
            // PACKAGE_REPLACED of another package.
            if (!Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || !data.equals("package:" + context.getPackageName())) {
                AlarmUtils.rescheduleAllAlarms(context, true);
            }

            // MY_PACKAGE_REPLACED has already passed the check above, so it reaches
            // rescheduleAllAlarms a second time here.
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
                AlarmUtils.rescheduleAllAlarms(context, true);
            }
        } catch (Exception ignored) {
        }
    }
}
