/*
 * Moves the clock ViewPager one page back (direction 0) or forward (any other value) and saves the
 * page it lands on in AppPrefs under "clockIndex".
 */
package app.home;

import android.view.View;

import app.base.BaseFragment;
import app.prefs.AppPrefs;
import app.ui.binding.WeatherBinding2;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;

public final class PagerClickListener implements View.OnClickListener {
    public final int direction;
    public final HomeFragment fragment;
    public final WeatherBinding2 binding;

    public PagerClickListener(HomeFragment fragment, WeatherBinding2 binding, int direction) {
        this.direction = direction;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment;
        WeatherBinding2 weatherBinding2 = this.binding;
        switch (this.direction) {
            case 0:
                // Any exception skips both the move and the save, leaving the pager and the stored
                // index as they were.
                try {
                    baseFragment = this.fragment;
                    // The result is unused. An exception here ends the click before the pager
                    // moves.
                    baseFragment.getFragmentActivity();
                    // ViewPager clamps out-of-range targets, so going back from page 0 stays on 0.
                    // The saved index is read back after the move, so it is always the page
                    // actually shown.
                    weatherBinding2.viewPager.setCurrentItem(weatherBinding2.viewPager.getCurrentItem() - 1);
                    int currentItem = weatherBinding2.viewPager.getCurrentItem();
                    AppPrefs.prefs.edit().putInt("clockIndex", currentItem).apply();
                    break;
                } catch (Exception unused) {
                }
                break;
            default:
                try {
                    baseFragment = this.fragment;
                    baseFragment.getFragmentActivity();
                    // At the last page, adding one clamps to the same page, and that unchanged
                    // index is saved again.
                    weatherBinding2.viewPager.setCurrentItem(weatherBinding2.viewPager.getCurrentItem() + 1);
                    int currentItem2 = weatherBinding2.viewPager.getCurrentItem();
                    AppPrefs.prefs.edit().putInt("clockIndex", currentItem2).apply();
                    break;
                } catch (Exception unused) {
                }
                break;

        }
    }
}
