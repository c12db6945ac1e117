/*
 * Turns a tap on a most favourite row into an action, picked once by the kind given at
 * construction. The reload path runs in the view model's scope on the IO dispatcher. loadCountry
 * reads the row by id, then switches to the main thread before calling SearchItemActionHandler,
 * which may drop the row.
 */
package app.favorite

import android.content.Intent
import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.extensions.formatGmtOffset

// Item actions of the most favourite list:
//   kind 0: open CountryDetailsActivity for the country,
//   kind 1: reload the country off the main thread and hand it to SearchItemActionHandler,
//   else:   share the country's time zone info as plain text.
internal class MostFavoriteClickHandler(private val activity: MostFavoriteActivity, private val kind: Int) : (Int, CountryTable) -> Unit {
    override operator fun invoke(position: Int, country: CountryTable) {
        when (kind) {
            0 -> {
                val intent = Intent(activity.context, CountryDetailsActivity::class.java)
                intent.putExtra("lat", country.latitude.toString())
                intent.putExtra("lng", country.longitude.toString())
                intent.putExtra("country", country.countryName)
                intent.putExtra("city", country.cityName)
                // Extras carry only strings, so the whole country object is also left in
                // AppUtils.selectedCountry before the details screen starts.
                AppUtils.selectedCountry = country
                activity.startActivity(intent)
            }
            1 -> {
                val viewModel: FavoriteCountriesViewModel = activity.viewModel
                val id = country.id
                // The tapped position is fixed now, so the handler later notifies the adapter at
                // this index.
                val onLoaded = SearchItemActionHandler(activity, country, position)
                viewModel.viewModelScope.launch(Dispatchers.IO) { loadCountry(viewModel, id, onLoaded) }
            }
            else -> {
                // The text reads parts 0 and 1, so the formatted offset must hold at least one
                // pipe.
                val timeZone = formatGmtOffset(country.GMTOffset).split("|")
                val text = "City: ${country.cityName} \n" +
                    "Country: ${country.countryName} \n" +
                    "TimeZone: ${timeZone[0]} , ${timeZone[1]} \n" +
                    "GMTOffset ${country.GMTOffset}"
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                // With no app that accepts ACTION_SEND, the share is skipped rather than letting
                // startActivity throw.
                if (intent.resolveActivity(activity.context.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }
}
