/*
 * Handles the clicks on the add-alarm screen, choosing the action by mode. The actions are: open
 * the alarm preview, open the snooze picker dialog, ask for audio access before the ringtone
 * picker, re-apply the enable switch, or show an interstitial ad before saving. Each action reads
 * or writes fields of the AddAlarmActivity it holds. The snooze dialog connects three other
 * listeners. AlarmValueChangeListener stores the picker index. ActionClickListener gets the minute
 * table and the dialog. DialogDismissListener closes the dialog.
 */
package alarm.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBindings;

import adunits.AdUnitIds;
import ads.AdPlacement;
import app.common.ActionClickListener;
import app.ui.binding.RatingCardBinding;
import com.google.android.material.card.MaterialCardView;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.PreviewAlarmActivity;

public final class AlarmClickListener implements View.OnClickListener {
    public final AddAlarmActivity activity;
    /**
     * Chooses the action in onClick: 0 for preview, 1 for the snooze dialog, 2 for ringtone
     * permission, 3 for the switch, and any other value for the ad and save.
     */
    public final int mode;

    public AlarmClickListener(AddAlarmActivity addAlarmActivity, int mode) {
        this.mode = mode;
        this.activity = addAlarmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddAlarmActivity addAlarmActivity = this.activity;
        switch (mode) {
            case 0:
                addAlarmActivity.getClass();
                // The preview gets the encoded time (hour * 100 + minute, as
                // AlarmTimeChangeListener writes it), the AM/PM text, the ringtone URI and a flag
                // telling it that it was opened from this screen.
                Intent intent = new Intent(addAlarmActivity.context, PreviewAlarmActivity.class);
                intent.putExtra("mTime", addAlarmActivity.alarmTime);
                intent.putExtra("ampm", addAlarmActivity.amPm);
                intent.putExtra("fromAddAlarm", true);
                intent.putExtra("mSound", addAlarmActivity.ringtoneUri);
                // Started through storagePermissionLauncher, so the preview's result goes to
                // whatever callback that launcher was registered with.
                addAlarmActivity.storagePermissionLauncher.launch(intent);
                return;
            case 1:
                addAlarmActivity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(addAlarmActivity.context);
                View dialogView = LayoutInflater.from(addAlarmActivity.context).inflate(R.layout.dialog_snooze_picker, null);
                // missingId always names the view being looked up, so the exception below reports
                // the first view absent from the layout. For example, a layout without the OK
                // button reports snooze_dialog_ok.
                int missingId = R.id.snooze_dialog_close;
                TextView closeButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.snooze_dialog_close);
                if (closeButton != null) {
                    missingId = R.id.snooze_dialog_ok;
                    TextView okButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.snooze_dialog_ok);
                    if (okButton != null) {
                        missingId = R.id.snooze_dialog_picker;
                        NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(dialogView, R.id.snooze_dialog_picker);
                        if (numberPicker != null) {
                            missingId = R.id.snooze_dialog_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(dialogView, R.id.snooze_dialog_title);
                            if (title != null) {
                                missingId = R.id.snooze_dialog_divider;
                                View divider = ViewBindings.findChildViewById(dialogView, R.id.snooze_dialog_divider);
                                if (divider != null) {
                                    final RatingCardBinding ratingCardBinding = new RatingCardBinding((MaterialCardView) dialogView, closeButton, okButton, numberPicker, divider);
                                    builder.setView(dialogView);
                                    final AlertDialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    if (dialog.getWindow() != null) {
                                        // A transparent window background lets the card's own
                                        // shape show instead of the default dialog frame.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    dialog.show();
                                    // minuteValues and labels line up by index; for example, index
                                    // 4 is 10 minutes and is shown as "10 min". AlarmRunnable
                                    // repeats the same table when it turns the stored index into
                                    // minutes.
                                    final int[] minuteValues = {1, 2, 3, 5, 10, 15, 30};
                                    final String[] labels = {"1 min", "2 min", "3 min", "5 min", "10 min", "15 min", "30 min"};
                                    numberPicker.setMinValue(0);
                                    // Indices run from 0 to 6, one for each of the seven entries,
                                    // so the picker value is an index rather than a number of
                                    // minutes.
                                    numberPicker.setMaxValue(6);
                                    numberPicker.setDisplayedValues(labels);
                                    numberPicker.setOnValueChangedListener(new AlarmValueChangeListener(addAlarmActivity, ratingCardBinding));
                                    okButton.setOnClickListener(new ActionClickListener(addAlarmActivity, minuteValues, dialog, 2));
                                    closeButton.setOnClickListener(new DialogDismissListener(dialog, 0));
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; the dialog is never shown in
                // that case.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            case 2:
                try {
                    // On API 33 and later the request is for READ_MEDIA_AUDIO. On API 23 to 32 it
                    // is for WRITE_EXTERNAL_STORAGE. The picker opens directly whenever
                    // hasAudioPermission already reports access.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityResultLauncher<String> permissionLauncher = addAlarmActivity.permissionRequestLauncher;
                        if (AddAlarmActivity.hasAudioPermission(addAlarmActivity.context)) {
                            addAlarmActivity.openRingtonePicker();
                            return;
                        } else {
                            permissionLauncher.launch("android.permission.READ_MEDIA_AUDIO");
                            return;
                        }
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        ActivityResultLauncher<String> permissionLauncher = addAlarmActivity.permissionRequestLauncher;
                        if (AddAlarmActivity.hasAudioPermission(addAlarmActivity.context)) {
                            addAlarmActivity.openRingtonePicker();
                            return;
                        } else {
                            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                            return;
                        }
                    } else {
                        // Below API 23 a click does nothing, and even the picker is not opened.
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            case 3:
                boolean isChecked = addAlarmActivity.binding.enableSwitch.isChecked();
                addAlarmActivity.binding.enableSwitch.setChecked(isChecked);
                return;
            default:
                // AlarmRunnable mode 0 is handed to the interstitial controller as the
                // continuation, so the save-and-finish step runs only when the controller runs
                // that runnable.
                addAlarmActivity.interstitialController.showInterstitial(addAlarmActivity.context, AdPlacement.INTERSTITIAL, AdUnitIds.interAlarm, new AlarmRunnable(addAlarmActivity, 0));
                return;
        }
    }
}
