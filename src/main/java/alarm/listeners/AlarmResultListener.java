package alarm.listeners;

import android.os.Build;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

/**
 * Mode 0 handles an activity result, and any other mode handles a single permission grant passed
 * as a Boolean.
 */
public final class AlarmResultListener implements f.b_2 {
    public final AddAlarmActivity activity;
    public final int mode;

    public AlarmResultListener(AddAlarmActivity addAlarmActivity, int mode) {
        this.mode = mode;
        this.activity = addAlarmActivity;
    }

    @Override // f.b_2
    public final void onActivityResult(Object obj) {
        AddAlarmActivity addAlarmActivity = this.activity;
        switch (mode) {
            case 0:
                f.a_2 activityResult = (f.a_2) obj;
                addAlarmActivity.getClass();
                // The picker opens whenever the result's n field is non-null, whatever the result
                // code.
                if (activityResult.n != null) {
                    addAlarmActivity.openRingtonePicker();
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                addAlarmActivity.getClass();
                if (bool.booleanValue()) {
                    addAlarmActivity.openRingtonePicker();
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    if (I.f_2.b(addAlarmActivity.context, "android.permission.READ_MEDIA_AUDIO")) {
                        addAlarmActivity.showAlarmPermissionDialog();
                        return;
                    } else {
                        addAlarmActivity.showOverlayPermissionDialog();
                        return;
                    }
                } else if (I.f_2.b(addAlarmActivity.context, "android.permission.READ_EXTERNAL_STORAGE") && I.f_2.b(addAlarmActivity.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    addAlarmActivity.showAlarmPermissionDialog();
                    return;
                } else {
                    addAlarmActivity.showOverlayPermissionDialog();
                    return;
                }
        }
    }
}
