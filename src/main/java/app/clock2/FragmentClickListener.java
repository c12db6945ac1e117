/*
 * Handles clicks on the world-clock search screen, choosing what to do by a fixed action code.
 * Code 0 hands the add-country ad placement and a follow-up task to the interstitial controller.
 * Any other code starts speech recognition when the device offers it.
 */
package app.clock2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment;

import app.common.DispatchRunnable;

import ads.AdPlacement;

import adunits.AdUnitIds;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final SearchWorldClockFragment fragment;

    public FragmentClickListener(SearchWorldClockFragment searchWorldClockFragment, int action) {
        this.action = action;
        this.fragment = searchWorldClockFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SearchWorldClockFragment searchWorldClockFragment = this.fragment;
        switch (action) {
            case 0:
                // The follow-up task captures the fragment and the clicked view; the controller
                // decides between showing the ad and running the task.
                searchWorldClockFragment.getInterstitialController().showInterstitialOrRun(searchWorldClockFragment.getFragmentContext(), AdPlacement.ADD_COUNTRY, AdUnitIds.interAddCountry, new DispatchRunnable(11, searchWorldClockFragment, view));
                return;
            default:
                try {
                    PackageManager packageManager = searchWorldClockFragment.getFragmentActivity().getPackageManager();
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    // The first intent only probes for handlers. If no activity can take it, the
                    // click does nothing.
                    if (packageManager.queryIntentActivities(intent, 0).size() != 0) {
                        Intent intent2 = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent2.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        intent2.putExtra("android.speech.extra.PROMPT", "Speak Now");
                        // Asks for a single best transcription. The result arrives through the
                        // fragment's result launcher, not here.
                        intent2.putExtra("android.speech.extra.MAX_RESULTS", 1);
                        searchWorldClockFragment.getResultLauncher().launch(intent2);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
