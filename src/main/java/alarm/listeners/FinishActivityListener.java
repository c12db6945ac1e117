/*
 * Click listener that closes PreviewAlarmActivity; mode 0 and every other mode call finish on the
 * stored activity.
 */
package alarm.listeners;

import android.view.View;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.PreviewAlarmActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held for the listener's lifetime and finished on each click.
     */
    public final PreviewAlarmActivity activity;

    public FinishActivityListener(PreviewAlarmActivity previewAlarmActivity, int mode) {
        this.mode = mode;
        this.activity = previewAlarmActivity;
    }

    @Override
    public final void onClick(View view) {
        PreviewAlarmActivity previewAlarmActivity = this.activity;
        switch (this.mode) {
            case 0:
                previewAlarmActivity.finish();
                return;
            default:
                previewAlarmActivity.finish();
                return;
        }
    }
}
