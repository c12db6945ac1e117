/*
 * One click listener serves several controls of the alarm list fragment, and mode chooses the
 * action. Mode 0 opens the add-alarm screen for the clicked view's id as an existing entry. Mode 1
 * opens the fragment's menu when overlay drawing is allowed, or asks for it in a dialog. Mode 2
 * and any other value go through the interstitial ad manager with an AlarmPlacementRunnable, which
 * opens the new-alarm screen or the reminder screen.
 */
package alarm.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import adunits.AdUnitIds;
import alarm.db.DialogClickListener;
import alarm.db.SearchKeyListener;
import app.ads.InterstitialAdManager;
import ads.AdPlacement;

public final class AlarmClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 takes the reminder branch.
     */
    public final int mode;
    public final AllAlarmFragment fragment;

    public AlarmClickListener2(AllAlarmFragment allAlarmFragment, int mode) {
        this.mode = mode;
        this.fragment = allAlarmFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AllAlarmFragment allAlarmFragment = this.fragment;
                allAlarmFragment.getClass();
                // The view id goes in as the first argument with the tag "old";
                // AlarmPlacementRunnable passes 0 and "new" for a fresh alarm.
                allAlarmFragment.openAddAlarm(view.getId(), "old");
                return;
            case 1:
                AllAlarmFragment allAlarmFragment2 = this.fragment;
                Context context = allAlarmFragment2.fragmentContext;
                int sdkInt = Build.VERSION.SDK_INT;
                // canDrawOverlays exists from API 23, so older devices count as allowed, and below
                // API 29 the menu opens even without the permission. Example: API 28 without the
                // permission opens the menu, while API 30 without it falls to the dialog.
                if ((sdkInt >= 23 ? Settings.canDrawOverlays(context) : true) || sdkInt < 29) {
                    allAlarmFragment2.toggleMenu();
                } else {
                    Context dialogContext = allAlarmFragment2.fragmentContext;
                    // Handed to the positive button's DialogClickListener. In mode 3,
                    // PermissionResultCallback re-checks canDrawOverlays and opens the menu once
                    // it is granted.
                    PermissionResultCallback overlayCallback = new PermissionResultCallback(allAlarmFragment2, 3);
                    // Ask for the overlay permission before opening the section
                    if (sdkInt >= 29 && !Settings.canDrawOverlays(dialogContext)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                        builder.setTitle(dialogContext.getString(R.string.overlay_permission_title));
                        builder.setMessage(dialogContext.getString(R.string.overlay_permission_message));
                        AlertDialog dialog = builder.create();
                        builder.setPositiveButton(dialogContext.getString(R.string.overlay_permission_allow), new DialogClickListener(overlayCallback, 0));
                        builder.setNegativeButton(R.string.overlay_permission_cancel, new DialogClickListener(dialog, 1));
                        builder.setOnKeyListener(new SearchKeyListener());
                        // With setCancelable(false), a back press or a touch outside does not
                        // close the dialog.
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
                return;
            case 2:
                AllAlarmFragment allAlarmFragment3 = this.fragment;
                InterstitialAdManager interstitialAdManager = allAlarmFragment3.interstitialController;
                FragmentActivity activity = allAlarmFragment3.fragmentContext;
                // The ALARM placement and interAlarm unit id are paired with
                // AlarmPlacementRunnable mode 1, which opens the add-alarm screen as "new".
                interstitialAdManager.showInterstitialOrRun(activity, AdPlacement.ALARM, AdUnitIds.interAlarm, new AlarmPlacementRunnable(allAlarmFragment3, 1));
                return;
            default:
                AllAlarmFragment allAlarmFragment4 = this.fragment;
                InterstitialAdManager interstitialAdManager2 = allAlarmFragment4.interstitialController;
                FragmentActivity activity2 = allAlarmFragment4.fragmentContext;
                // Runnable mode 0 starts ReminderActivity and is paired with the REMINDER
                // placement and its unit id.
                interstitialAdManager2.showInterstitialOrRun(activity2, AdPlacement.REMINDER, AdUnitIds.interReminder, new AlarmPlacementRunnable(allAlarmFragment4, 0));
                return;
        }
    }
}
