/*
 * Handles a dialog button click, with mode choosing the action and target holding the object that
 * action works on. Mode 0 opens the overlay-permission settings screen for an alarm list fragment
 * and posts a follow-up runnable. Mode 1 closes a dialog and mode 2 finishes an activity. Mode 3
 * and any other value open the app-details settings screen for a reminder or main activity and
 * then drop its permission dialog. The target's runtime type must match the mode, or the cast
 * throws ClassCastException when the button is clicked.
 */
package alarm.db;

import alarm.listeners.PermissionResultCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.clicks.RunnableDispatcher;

import app.common.ActivityHolder;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    /**
     * The pair is fixed at construction, and one instance performs the same action on every click.
     */
    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                AllAlarmFragment allAlarmFragment = ((PermissionResultCallback) this.target).fragment;
                String str = "package:" + allAlarmFragment.fragmentContext.getPackageName();
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(str));
                // 1073741824 is FLAG_ACTIVITY_NO_HISTORY and 8388608 is
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the settings screen leaves no back-stack
                // entry and no recents entry.
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                // resolveActivity returns null when no installed activity handles the action; then
                // nothing is launched and no runnable is posted.
                if (intent.resolveActivity(allAlarmFragment.fragmentContext.getPackageManager()) != null) {
                    allAlarmFragment.intentLauncher.launch(intent);
                    // The runnable is kept in overlayPermissionCheck and posted to uiHandler right
                    // after the launch.
                    allAlarmFragment.overlayPermissionCheck = new RunnableDispatcher(allAlarmFragment, 12);
                    allAlarmFragment.uiHandler.post(allAlarmFragment.overlayPermissionCheck);
                }
                return;
            case 1:
                ((AlertDialog) this.target).dismiss();
                return;
            // Here target is an ActivityHolder, and its activity field is cast to Activity before
            // finishing.
            case 2:
                ((Activity) ((ActivityHolder) this.target).activity).finish();
                return;
            case 3:
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", ((ReminderActivity) this.target).getContext().getPackageName(), null));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, and setFlags replaces any flags set earlier
                // instead of adding to them.
                intent2.setFlags(268435456);
                // The permission dialog is dismissed and cleared only when a settings screen
                // exists; otherwise the click leaves it showing.
                if (intent2.resolveActivity(((ReminderActivity) this.target).getContext().getPackageManager()) != null) {
                    ((ReminderActivity) this.target).getContext().startActivity(intent2);
                    // The dialog may already be null, so dismiss is guarded, and the field is
                    // nulled afterwards in either case.
                    Dialog dialog = ((ReminderActivity) this.target).permissionDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ((ReminderActivity) this.target).permissionDialog = null;
                    return;
                }
                return;
            // Any mode outside 0 to 3 lands here and needs a MainActivity target; the steps match
            // mode 3.
            default:
                Intent intent3 = new Intent();
                intent3.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent3.setData(Uri.fromParts("package", ((MainActivity) this.target).getContext().getPackageName(), null));
                intent3.setFlags(268435456);
                if (intent3.resolveActivity(((MainActivity) this.target).getContext().getPackageManager()) != null) {
                    ((MainActivity) this.target).getContext().startActivity(intent3);
                    Dialog dialog2 = ((MainActivity) this.target).permissionDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    ((MainActivity) this.target).permissionDialog = null;
                    return;
                }
                return;
        }
    }
}
