/*
 * Item-selection listener shared by three kinds of target. A selection does one of three things:
 * it stores the position as the activity's snoozeDuration, or it clears list-selection hiding on
 * the popup's drop-down list when that list exists, or it passes the position to a helper for the
 * search view. onNothingSelected does nothing.
 */
package alarm.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

import appcompat.DropDownListView;
import appcompat.ListPopupWindow;

/**
 * kind decides how target is cast: 0 AddAlarmActivity, 1 ListPopupWindow, anything else SearchView. A
 * mismatched target throws ClassCastException on the first selection.
 */
public final class SpinnerSelectionListener implements
        android.widget.AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                AddAlarmActivity addAlarmActivity = (AddAlarmActivity) this.target;
                // The item index, not its label, becomes snoozeDuration: choosing the third entry
                // stores 2.
                if (addAlarmActivity.snoozeDuration != position) {
                    addAlarmActivity.snoozeDuration = position;
                    break;
                }
                break;
            case 1:
                // A position of -1 skips the list, and a null drop-down list also leads to no
                // action.
                if (position != -1) {
                    DropDownListView listPopupWindow = ((ListPopupWindow) this.target).o;
                    if (listPopupWindow != null) {
                        listPopupWindow.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                break;
            default:
                SearchView searchView = (SearchView) this.target;
                appcompat.WidgetInternals.searchViewItemSelected(searchView, position);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
