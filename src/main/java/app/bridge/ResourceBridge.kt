package app.bridge

import android.content.Context
import androidx.appcompat.widget.SearchView
import app.ads.ClockDrawer
import app.ads.TaskRunnable
import app.billing2.PurchaseListener
import app.injection.SingletonComponentImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * Small dispatcher holding a [target] and a [kind]:
 * kind 1 = interstitial finished → runs the target Runnable (InterstitialAdManager);
 * kind 7 = Hilt component supplier of MyApplication → the singleton component for the target's
 * application context;
 * kind 13 = search box of MostFavoriteActivity → the list shows the favourites whose city or
 * country contains the typed text (an empty text shows them all);
 * kind 22 = purchase callback of PremiumActivity → TaskRunnable kind 9 (premium success);
 * the font callbacks of app/typography read the target (a text layout helper) from it.
 */
open class ResourceBridge(@JvmField val target: Any?, @JvmField val kind: Int) :
    ClockDrawer, ComponentSupplier, PurchaseListener, SearchView.OnQueryTextListener {

    override fun onAdFinished(shown: Boolean) {
        (target as Runnable).run()
    }

    override fun get(): Any = SingletonComponentImpl((target as Context).applicationContext)

    override fun onPurchased() {
        // TaskRunnable kind 9 does the premium-success steps for PremiumActivity, on its UI thread.
        val activity = target as PremiumActivity
        activity.runOnUiThread(TaskRunnable(activity, 9))
    }

    override fun onPurchasesCleared() {
        // The premium screen keeps offering the purchase; nothing on it changes.
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        filterFavourites(query)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filterFavourites(newText)
        return true
    }

    private fun filterFavourites(text: String?) {
        val activity = target as MostFavoriteActivity
        val query = text?.trim().orEmpty()
        val all = activity.cityList ?: return
        val shown = if (query.isEmpty()) all else all.filter {
            val country = it as CountryTable
            country.cityName.contains(query, ignoreCase = true) || country.countryName.contains(query, ignoreCase = true)
        }
        activity.mSearchCityAdapter.updateList(shown)
    }
}
