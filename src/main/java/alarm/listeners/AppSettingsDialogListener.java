/*
 * Button listener for the alarm list fragment's notification dialog. Mode 0 opens the system
 * application-details settings screen for this package and closes the dialog; any other mode takes
 * no action.
 */
package alarm.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AllAlarmFragment fragment;

    public AppSettingsDialogListener(AllAlarmFragment allAlarmFragment, int mode) {
        this.mode = mode;
        this.fragment = allAlarmFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                AllAlarmFragment allAlarmFragment = this.fragment;
                allAlarmFragment.getClass();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" URI with this app's package name selects which app's details page
                // opens.
                intent.setData(Uri.fromParts("package", allAlarmFragment.fragmentContext.getPackageName(), null));
                intent.setFlags(268435456);
                // When resolveActivity returns null, no activity can handle the intent, so nothing
                // starts and the dialog stays open with notificationDialog still set.
                if (intent.resolveActivity(allAlarmFragment.fragmentContext.getPackageManager()) != null) {
                    allAlarmFragment.fragmentContext.startActivity(intent);
                    allAlarmFragment.notificationDialog.dismiss();
                    allAlarmFragment.notificationDialog = null;
                    return;
                }
                return;
            default:
                this.fragment.getClass();
                return;
        }
    }
}
