package app.favorite

import androidx.lifecycle.viewModelScope
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Callback receiving the freshly loaded country:
//   kind 0 (MostFavoriteActivity): drops the country from the list when it is marked 2,
//   kind 1 (SearchWorldClockFragment): toggles the favourite flag of the item at the position.
internal class SearchItemActionHandler : (CountryTable?) -> Unit {
    private val kind: Int
    private val target: Any
    private val country: CountryTable
    private val position: Int

    constructor(activity: MostFavoriteActivity, country: CountryTable, position: Int) {
        this.kind = 0
        this.target = activity
        this.country = country
        this.position = position
    }

    /**
     * The parameter order differs from the activity constructor: position comes before country
     * here.
     */
    constructor(fragment: SearchWorldClockFragment, position: Int, country: CountryTable) {
        this.kind = 1
        this.target = fragment
        this.position = position
        this.country = country
    }

    override fun invoke(table: CountryTable?) {
        when (kind) {
            0 -> {
                val activity = target as MostFavoriteActivity
                if (table != null) {
                    val fav = table.isFavourite
                    // Only a reloaded flag of 2 removes the country; a null table or any other
                    // value keeps it.
                    if (fav != null && fav == 2) {
                        val viewModel: FavoriteCountriesViewModel = activity.viewModel
                        val id = country.id
                        // The stored removal runs on IO; the in-memory list is changed at once
                        // without waiting for it.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { removeFavourite(viewModel, id) }
                        // Removes the cached instance given at construction, not the reloaded
                        // table; the adapter hears of a removal only when the row was still there
                        // (a second tap on the same delete finds it gone).
                        if (activity.cityList?.remove(country) == true) {
                            activity.mSearchCityAdapter.notifyItemRemoved(position)
                        }
                    }
                }
            }
            else -> {
                val fragment = target as SearchWorldClockFragment
                val favourite: Int
                val fav = table?.isFavourite
                // The toggle follows the reloaded flag: 0 becomes 1, while 1, any other value or a
                // missing row becomes 0.
                if (fav != null && fav == 0) {
                    // snapshot()[position] is null for an item that is not loaded yet, and !! then
                    // throws.
                    val item = fragment.mSearchCityAdapter.snapshot()[position]!! as CountryTable
                    favourite = 1
                    item.isFavourite = 1
                } else {
                    val item = fragment.mSearchCityAdapter.snapshot()[position]!! as CountryTable
                    favourite = 0
                    item.isFavourite = 0
                }
                val viewModel: CountryViewModel = fragment.viewModel
                // Uses the id of the country given at construction, not the id of the reloaded
                // table.
                viewModel.updateFavourite(favourite, country.id)
                fragment.mSearchCityAdapter.notifyItemChanged(position)
            }
        }
    }
}

/**
 * Takes a country off the most favourite list: Favourite 2 goes back to 1, so it stays a plain
 * favourite (the step the details screen's save toggle takes back).
 */
fun removeFavourite(model: FavoriteCountriesViewModel, countryId: Long) {
    model.countryDao.updateFavouriteData(1, countryId)
}
