package alarm.listeners;

import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

import f.a_2;
import f.b_2;

public final class PermissionResultCallback implements b_2 {
    public final int mode;
    public final AllAlarmFragment fragment;

    public PermissionResultCallback(AllAlarmFragment allAlarmFragment, int i) {
        this.mode = i;
        this.fragment = allAlarmFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Mode 0 expects an a_2, mode 1 a Boolean, and any other mode, such as 3, an a_2.
        switch (this.mode) {
            case 0:
                a_2 activityResult = (a_2) obj;
                AllAlarmFragment allAlarmFragment = this.fragment;
                allAlarmFragment.getClass();
                // The "res" extra is read only when m is -1, defaulting to false; otherwise
                // needsUiRefresh keeps its value.
                if (activityResult.m == -1) {
                    allAlarmFragment.needsUiRefresh = activityResult.n.getBooleanExtra("res", false);
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                AllAlarmFragment allAlarmFragment2 = this.fragment;
                allAlarmFragment2.getClass();
                // A null Boolean throws on unboxing. A refusal shows the notification permission
                // dialog.
                if (!bool.booleanValue()) {
                    allAlarmFragment2.showNotificationPermissionDialog();
                    return;
                }
                return;
            default:
                a_2 activityResult2 = (a_2) obj;
                int i = Build.VERSION.SDK_INT;
                AllAlarmFragment allAlarmFragment3 = this.fragment;
                // The result itself is ignored. The section opens only if overlay permission is
                // granted now, and below level 23 nothing happens.
                if (i >= 23) {
                    FragmentActivity context = allAlarmFragment3.fragmentContext;
                    if (i >= 23 ? Settings.canDrawOverlays(context) : true) {
                        allAlarmFragment3.toggleSection();
                    }
                } else {
                    allAlarmFragment3.getClass();
                }
                return;
        }
    }
}
