/*
 * Handles two home-screen buttons by action code. Action 0 shows the add-country interstitial and
 * hands it HomeActionRunnable kind 2. Any other code shows the view-detail interstitial with
 * HomeActionRunnable kind 1.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.InterstitialAdManager;
import adunits.AdUnitIds;
import ads.AdPlacement;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // Any exception in this branch, including one from getFragmentActivity or
                // showInterstitial, is swallowed, so the click does nothing.
                try {
                    // The result is not used. An exception thrown here ends the click before any
                    // ad is requested.
                    fragment.getFragmentActivity();
                    InterstitialAdManager interstitialController = fragment.getInterstitialController();
                    FragmentActivity fragmentContext = fragment.getFragmentContext();
                    boolean adPlacement = AdPlacement.ADD_COUNTRY;
                    interstitialController.showInterstitial(fragmentContext, adPlacement, AdUnitIds.interAddCountry, new HomeActionRunnable(fragment, 2));
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Unlike action 0, this branch has no try, so an exception from the fragment getters
            // or showInterstitial reaches the caller.
            default:
                InterstitialAdManager interstitialController2 = fragment.getInterstitialController();
                FragmentActivity fragmentContext2 = fragment.getFragmentContext();
                boolean adPlacement2 = AdPlacement.VIEW_DETAIL;
                interstitialController2.showInterstitial(fragmentContext2, adPlacement2, AdUnitIds.interViewDetail, new HomeActionRunnable(fragment, 1));
                return;
        }
    }
}
