/*
 * Starts the shared press animation on a tapped ringing-screen button and passes the result on to
 * RingAnimationListener. Mode 0 leads to stopping the alarm, and any non-zero mode leads to
 * dismissAlarm; nothing happens until the animation ends.
 */
package alarm.db;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.AlarmRingingActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

public final class RingingClickListener implements View.OnClickListener {
    public final AlarmRingingActivity activity;
    public final int mode;

    public RingingClickListener(AlarmRingingActivity alarmRingingActivity, int mode) {
        this.mode = mode;
        this.activity = alarmRingingActivity;
    }

    // Plays the press animation; RingAnimationListener acts on the same mode once it ends.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AlarmRingingActivity alarmRingingActivity = this.activity;
                Animation animation = AnimationUtils.loadAnimation(alarmRingingActivity, R.anim.alarm_button_press);
                // A new listener is attached on each click, so each finished animation runs the
                // action once.
                animation.setAnimationListener(new RingAnimationListener(alarmRingingActivity, 0));
                view.startAnimation(animation);
                return;
            default:
                AlarmRingingActivity alarmRingingActivity2 = this.activity;
                Animation animation2 = AnimationUtils.loadAnimation(alarmRingingActivity2, R.anim.alarm_button_press);
                // Every non-zero mode maps to listener mode 1, the dismissAlarm branch.
                animation2.setAnimationListener(new RingAnimationListener(alarmRingingActivity2, 1));
                view.startAnimation(animation2);
                return;
        }
    }
}
