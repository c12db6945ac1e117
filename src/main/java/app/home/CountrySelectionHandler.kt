/*
 * Routes a country list click by mode: the home screen runs it behind an interstitial ad, and the
 * world clock search screen runs a country loading coroutine in its lifecycle scope.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import ads.AdPlacement
import app.ads2.BaseAdFragment
import adunits.AdUnitIds
import app.clock2.CountryLoadCoroutine
import app.common.DispatchRunnable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import kotlinx.coroutines.launch

/**
 * Country list click handler.
 *  mode 0: [HomeFragment], shows an interstitial before handling the click.
 *  other: [SearchWorldClockFragment], handles the click in its lifecycle scope.
 */
class CountrySelectionHandler(val baseFragment: BaseAdFragment, val mode: Int) :
    (Int, CountryTable) -> Unit {
    /**
     * baseFragment must match mode, a HomeFragment for 0 and a SearchWorldClockFragment otherwise,
     * or the cast throws ClassCastException.
     */
    override fun invoke(position: Int, model: CountryTable) {
        when (mode) {
            0 -> {
                val homeFragment = baseFragment as HomeFragment
                // The clicked model goes inside DispatchRunnable with code 5, which is handed to
                // the ad controller; position is not used in this branch.
                homeFragment.interstitialController.showInterstitialAd(
                    homeFragment.requireActivity(),
                    AdPlacement.COUNTRY_LIST_CLICK,
                    AdUnitIds.interCountryListClick,
                    DispatchRunnable(5, homeFragment, model)
                )
            }

            else -> {
                val fragment = baseFragment as SearchWorldClockFragment
                fragment.lifecycleScope.launch {
                    // The coroutine body is run directly inside a launch on the fragment's
                    // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                    CountryLoadCoroutine(fragment, model, position, null).invokeSuspend(Unit)
                }
            }
        }
    }
}
