/*
 * Receives activity results for AddAlarmActivity. The type is generic, so one class can serve two
 * contracts. Mode 0 takes an ActivityResult and opens the ringtone picker when data came back. Any
 * other mode takes the Boolean from a permission request. On grant it opens the picker. On denial
 * it picks one of two dialogs, based on whether the system would show a rationale.
 */
package alarm.listeners;

import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class AlarmResultListener<O> implements ActivityResultCallback<O> {
    public final AddAlarmActivity activity;
    public final int mode;

    public AlarmResultListener(AddAlarmActivity addAlarmActivity, int mode) {
        this.mode = mode;
        this.activity = addAlarmActivity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(O result) {
        AddAlarmActivity addAlarmActivity = this.activity;
        switch (mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                addAlarmActivity.getClass();
                // The picker opens whenever the result's data is non-null, whatever the result
                // code.
                if (activityResult.getData() != null) {
                    addAlarmActivity.openRingtonePicker();
                    return;
                }
                return;
            default:
                // Throws NullPointerException if the result is null, and ClassCastException if
                // this mode is registered with a contract that does not return Boolean.
                Boolean bool = (Boolean) result;
                addAlarmActivity.getClass();
                if (bool.booleanValue()) {
                    addAlarmActivity.openRingtonePicker();
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // shouldShowRequestPermissionRationale returns false in several cases,
                    // including when the user has chosen not to be asked again, and all of them
                    // lead to showOverlayPermissionDialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(addAlarmActivity.context, "android.permission.READ_MEDIA_AUDIO")) {
                        addAlarmActivity.showAlarmPermissionDialog();
                        return;
                    } else {
                        addAlarmActivity.showOverlayPermissionDialog();
                        return;
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(addAlarmActivity.context, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale(addAlarmActivity.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    addAlarmActivity.showAlarmPermissionDialog();
                    return;
                } else {
                    addAlarmActivity.showOverlayPermissionDialog();
                    return;
                }
        }
    }
}
