/*
 * Deferred action that AlarmClickListener2 passes to the interstitial manager; mode chooses the
 * screen. Mode 0 starts ReminderActivity, and any other mode opens the fragment's add-alarm screen
 * for a new alarm. Both then set the empty-state view invisible and reset the floating action
 * button to the add icon.
 */
package alarm.listeners;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity;

public final class AlarmPlacementRunnable implements Runnable {
    public final int mode;
    public final AllAlarmFragment fragment;

    public AlarmPlacementRunnable(AllAlarmFragment allAlarmFragment, int mode) {
        this.mode = mode;
        this.fragment = allAlarmFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AllAlarmFragment allAlarmFragment = this.fragment;
                allAlarmFragment.getClass();
                Intent intent = new Intent(allAlarmFragment.getFragmentActivity(), ReminderActivity.class);
                // After the launch call, the empty-state layout gets visibility 4
                // (View.INVISIBLE), which keeps its space but hides it, and the FAB gets the add
                // icon again.
                allAlarmFragment.startActivity(intent);
                ((LinearLayout) allAlarmFragment.binding.getEmptyView()).setVisibility(4);
                ((FloatingActionButton) allAlarmFragment.binding.getFab()).setImageDrawable(ContextCompat.getDrawable(allAlarmFragment.fragmentContext, R.drawable.fab_add_icon));
                return;
            default:
                AllAlarmFragment allAlarmFragment2 = this.fragment;
                // 0 and "new" mark a fresh alarm, unlike the clicked view id and "old" that
                // AlarmClickListener2 passes in mode 0.
                allAlarmFragment2.openAddAlarm(0, "new");
                ((LinearLayout) allAlarmFragment2.binding.getEmptyView()).setVisibility(4);
                ((FloatingActionButton) allAlarmFragment2.binding.getFab()).setImageDrawable(ContextCompat.getDrawable(allAlarmFragment2.fragmentContext, R.drawable.fab_add_icon));
                return;
        }
    }
}
