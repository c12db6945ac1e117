/*
 * Keeps AddAlarmActivity's volumeProgress in step with a seek bar and copies each progress change
 * onto the binding's volumeSeekBar; touch start and stop are ignored.
 */
package alarm.listeners;

import android.widget.SeekBar;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final AddAlarmActivity activity;

    public SeekBarProgressListener(AddAlarmActivity addAlarmActivity) {
        this.activity = addAlarmActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.volumeProgress = seekBar.getProgress();
        // The progress is copied whether or not the change came from the user.
        this.activity.binding.volumeSeekBar.setProgress(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
