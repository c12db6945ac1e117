package app.home;

import android.view.View;

import androidx.fragment.app.B_2;

import app.ads.InterstitialAdManager;
import app.args.CountryDetailsArgs;
import app.config.AdUnitIds;
import app.placement.AdPlacement;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;

/**
 * Action 0 uses the add-country placement with HomeActionRunnable kind 2. Any other value uses the
 * view-detail placement with kind 1.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                CountryDetailsArgs[] properties = HomeFragment.delegatedProperties;
                try {
                    // Exceptions on this path are swallowed, so a failed click does nothing. The
                    // detail path below has no guard, and its exceptions propagate.
                    fragment.getFragmentActivity();
                    InterstitialAdManager interstitialController = fragment.getInterstitialController();
                    B_2 fragmentContext = fragment.getFragmentContext();
                    AdPlacement adPlacement = AdPlacement.ADD_COUNTRY;
                    interstitialController.showInterstitial(fragmentContext, adPlacement, AdUnitIds.interAddCountry, new HomeActionRunnable(fragment, 2));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                CountryDetailsArgs[] properties2 = HomeFragment.delegatedProperties;
                InterstitialAdManager interstitialController2 = fragment.getInterstitialController();
                B_2 fragmentContext2 = fragment.getFragmentContext();
                AdPlacement adPlacement2 = AdPlacement.VIEW_DETAIL;
                interstitialController2.showInterstitial(fragmentContext2, adPlacement2, AdUnitIds.interViewDetail, new HomeActionRunnable(fragment, 1));
                return;
        }
    }
}
