/*
 * Acts after the ringing screen's button press animation ends. Mode 0 stops the alarm and moves to
 * the after-ring screen, and any other mode calls the activity's dismissAlarm. Start and repeat
 * events are ignored, so the work runs once per finished animation. RingingClickListener creates
 * one of these on each click, with mode 0 or 1.
 */
package alarm.db;

import alarm.util.AlarmUtils;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.AlarmRingingActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmRingService;

public final class RingAnimationListener implements Animation.AnimationListener {
    public final AlarmRingingActivity activity;
    public final int mode;

    public RingAnimationListener(AlarmRingingActivity alarmRingingActivity, int mode) {
        this.mode = mode;
        this.activity = alarmRingingActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                try {
                    AlarmRingingActivity alarmRingingActivity = this.activity;
                    // The snooze notification for this alarm is cancelled before the ring service
                    // is stopped.
                    AlarmUtils.cancelSnoozeNotification(alarmRingingActivity, alarmRingingActivity.alarmId);
                    this.activity.stopService(new Intent(this.activity, Top_AlarmRingService.class));
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, this.activity.getString(R.string.alarm_stopped_toast), 0).show();
                    Intent intent = new Intent(this.activity, AfterRingActivity.class);
                    // The after-ring screen receives the alarm id and fromAlarm set to true.
                    intent.putExtra("id", this.activity.alarmId);
                    intent.putExtra("fromAlarm", true);
                    this.activity.startActivity(intent);
                    // Finishing comes last, so the ringing screen is removed only after the next
                    // screen has been started.
                    this.activity.finish();
                    return;
                } catch (Exception ignored) {
                    // An exception at any step silently skips the steps after it; if stopService
                    // throws, for example, no toast appears and the ringing screen stays open.
                    return;
                }
            default:
                AlarmRingingActivity alarmRingingActivity2 = this.activity;
                alarmRingingActivity2.dismissAlarm();
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }
}
