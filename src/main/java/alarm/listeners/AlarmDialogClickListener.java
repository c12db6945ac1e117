/*
 * Handles the buttons of the add-alarm permission dialogs by mode. Mode 0 opens this app's system
 * details settings. Mode 1 does nothing. Any other mode asks for audio permission again. Modes 0
 * and 2 dismiss the dialog first when one is given, and they drop any exception, so a failed
 * launch leaves the screen as it is.
 */
package alarm.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

public final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    public final AddAlarmActivity activity;
    public final int mode;

    public AlarmDialogClickListener(AddAlarmActivity addAlarmActivity, int mode) {
        this.mode = mode;
        this.activity = addAlarmActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AddAlarmActivity addAlarmActivity = this.activity;
        switch (mode) {
            case 0:
                addAlarmActivity.getClass();
                try {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package: URI built from the app's own package name opens the settings
                    // page for this app rather than a general list.
                    intent.setData(Uri.fromParts("package", addAlarmActivity.context.getPackageName(), null));
                    intent.setFlags(268435456);
                    // Launched through storagePermissionLauncher, so returning from settings
                    // reports to that launcher's callback.
                    addAlarmActivity.storagePermissionLauncher.launch(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                addAlarmActivity.getClass();
                // Only the null check on the activity runs; the dialog is left for the system to
                // close.
                return;
            default:
                addAlarmActivity.getClass();
                try {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    ActivityResultLauncher<String> permissionLauncher = addAlarmActivity.permissionRequestLauncher;
                    // Asks for the same permission that AlarmClickListener mode 2 uses:
                    // READ_MEDIA_AUDIO on API 33 and later, WRITE_EXTERNAL_STORAGE below.
                    permissionLauncher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
