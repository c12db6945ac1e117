/*
 * Activity-result callback for the alarm list fragment, where mode decides how the result is read.
 * Mode 0 stores the "res" extra of a result with code -1 in needsUiRefresh. Mode 1 shows the
 * notification permission dialog when the result is false. Other modes re-check overlay drawing
 * and open the menu when it is allowed; AlarmClickListener2 builds this with mode 3.
 */
package alarm.listeners;

import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback<O> implements ActivityResultCallback<O> {
    public final int mode;
    public final AllAlarmFragment fragment;

    public PermissionResultCallback(AllAlarmFragment allAlarmFragment, int mode) {
        this.mode = mode;
        this.fragment = allAlarmFragment;
    }

    @Override
    public void onActivityResult(O result) {
        // Mode 0 expects an ActivityResult, mode 1 a Boolean, and any other mode, such as 3, an
        // ActivityResult.
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                AllAlarmFragment allAlarmFragment = this.fragment;
                allAlarmFragment.getClass();
                // The "res" extra is read only when the result code is -1, defaulting to false; otherwise
                // needsUiRefresh keeps its value.
                if (activityResult.getResultCode() == -1) {
                    allAlarmFragment.needsUiRefresh = activityResult.getData().getBooleanExtra("res", false);
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) result;
                AllAlarmFragment allAlarmFragment2 = this.fragment;
                allAlarmFragment2.getClass();
                // A true result needs no follow-up here.
                if (!bool.booleanValue()) {
                    allAlarmFragment2.showNotificationPermissionDialog();
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) result;
                int sdkInt = Build.VERSION.SDK_INT;
                AllAlarmFragment allAlarmFragment3 = this.fragment;
                // Below API 23 nothing is checked and the menu is not opened from this path;
                // AlarmClickListener2 opens it directly on those versions.
                if (sdkInt >= 23) {
                    FragmentActivity context = allAlarmFragment3.fragmentContext;
                    if (sdkInt >= 23 ? Settings.canDrawOverlays(context) : true) {
                        allAlarmFragment3.toggleMenu();
                    }
                } else {
                    allAlarmFragment3.getClass();
                }
                return;
        }
    }
}
