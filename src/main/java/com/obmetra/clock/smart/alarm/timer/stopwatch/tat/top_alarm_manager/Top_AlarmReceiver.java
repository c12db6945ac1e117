/*
 * Broadcast receiver for the alarm set by setAlarmClock. It reads the alarm id from the intent's
 * type after its first character, stores it in the static currentAlarmId for the ring service's
 * notification, and starts Top_AlarmRingService with that id as the "id" extra. From API 26 the
 * service is started as a foreground service.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager;

import alarm.db.KeyguardExitWakeLock;
import alarm.db.NotificationChannelHelper;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.util.Objects;

public class Top_AlarmReceiver extends BroadcastReceiver {
    public PowerManager.WakeLock wakeLock;
    public Context context;
    /**
     * Static so that Top_AlarmRingService.onCreate, which gets no intent, can build its
     * notification; it must be set before the service starts.
     */
    public static int currentAlarmId;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("cvv", "Top_AlarmReceiver is called.");

        this.context = context;

        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // A failure here is swallowed, so starting the ring service below still goes ahead.
            keyguardManager.exitKeyguardSecurely(new KeyguardExitWakeLock(Top_AlarmReceiver.this, 1));
        } catch (Exception ignored) {
        }

        try {
            // A type of "s12" gives 12; a null or non-numeric type throws, the catch drops it, and
            // no service starts.
            currentAlarmId = Integer.parseInt(Objects.requireNonNull(intent.getType()).substring(1));
            Intent ringService = new Intent(this.context, Top_AlarmRingService.class);
            ringService.putExtra("id", Integer.parseInt(intent.getType().substring(1)));

            // From API 26 a service started from the background has to be a foreground service, so
            // the helper takes that path.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannelHelper.startForegroundServiceCompat(this.context, ringService);
            } else {
                this.context.startService(ringService);
            }

            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

        } catch (Exception ignored) {
        }

    }
}
