/*
 * Handles taps on popup menu items for two screens, chosen by mode. Mode 0 serves the country
 * details options. Share builds a plain-text summary of the selected city and its loaded weather.
 * Save launches LoadCountryContinuation on Dispatchers.IO with the country's id and a
 * ReminderCallback. More marks the city as most favourite and opens that list. Any other mode
 * serves the reminder repeat picker in AddReminderActivity, setting its two repeat flags and
 * label. Unrecognised items return false.
 */
package app.details.flow

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.clicks.ReminderCallback
import app.clock2.LoadCountryContinuation
import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import app.extensions.formatGmtOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity

class MenuItemClickHandler(private val target: BaseActivity, private val mode: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(mode){
            0->{
                val itemId = item.itemId
                // The cast needs a CountryDetailsActivity target, which DetailsClickListener
                // passes along with mode 0.
                val activity =  target as CountryDetailsActivity
                if (itemId == R.id.action_share) {
                    val weather: WeatherMainModel? = activity.weatherModel
                    // Share does nothing until WeatherStateCollector has stored the weather.
                    if (weather != null) {
                        val location = AppUtils.selectedCountry!!
                        val gmtOffset = location.GMTOffset
                        // The formatted offset must contain a "|". Without one, split returns a
                        // single element and split.get(1) throws.
                        val split = formatGmtOffset(gmtOffset).split("|")
                        val sb = StringBuilder()
                        sb.append("" + activity.getString(R.string.location_latitude) + ": " + AppUtils.selectedCountry!!.cityName + " \n")
                        sb.append("" + activity.getString(R.string.response_country) + ": " + AppUtils.selectedCountry!!.countryName + " \n")
                        sb.append("" + activity.getString(R.string.response_gmt) + ": " + split.get(0) + " , " + split.get(1) + " \n")
                        sb.append("" + activity.getString(R.string.response_gmt_offset) + ": " + AppUtils.selectedCountry!!.GMTOffset + "\n")
                        val sys = weather.sys
                        // When sys is present, both sunrise and sunset must be non-null, because
                        // either null throws from !!.
                        if (sys != null) {
                            sb.append("" + activity.getString(R.string.response_sunrise) + ": " + AppUtils.formatSecondsTime(
                                sys.sunrise!!
                            ))
                            sb.append("" + activity.getString(R.string.response_sunset) + ": " + AppUtils.formatSecondsTime(
                                sys.sunset!!
                            ))
                        }
                        val wind = weather.wind
                        if (wind != null) {
                            sb.append("" + activity.getString(R.string.wind_speed) + ": " + wind.speed + " km/h")
                        }
                        val main = weather.main
                        if (main != null) {
                            sb.append("" + activity.getString(R.string.humidity) + ": " + main.humidity + "%")
                            sb.append("" + activity.getString(R.string.pressure) + ": " + main.pressure + " \"Hg")
                        }
                        val shareText = sb.toString()
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "text/plain"
                        intent.putExtra("android.intent.extra.TEXT", shareText)
                        // The intent starts only when some app resolves it, so no
                        // ActivityNotFoundException is raised when none can take text.
                        if (intent.resolveActivity(activity.context.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    }
                } else if (itemId == R.id.action_save) {
                    val countryViewModel = activity.countryViewModel
                    val id = AppUtils.selectedCountry!!.id
                    val reminderCallback =
                        ReminderCallback(activity, 2)
                    // The work runs on Dispatchers.IO in the view model's scope, so it outlives
                    // the dismissed menu and is cancelled with the view model.
                    countryViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = LoadCountryContinuation(
                            countryViewModel,
                            id,
                            reminderCallback
                        )
                    )
                } else if (itemId != R.id.action_more) {
                    // Any item other than share, save or more returns false, leaving it to other
                    // handling.
                    return false
                } else {
                    // This launch stays in the activity's lifecycle scope; CountryFavoriteSaver
                    // moves only the database write to IO.
                    activity.lifecycleScope.launch(
                        block = CountryFavoriteSaver(
                            activity
                        )
                    )
                }
                return true
            }
            else -> {
                val id = item.itemId
                // Every mode other than 0 needs an AddReminderActivity target.
                val activity = target as AddReminderActivity
                // The three choices exclude each other: Wednesday sets only repeatWednesday,
                // weekdays sets only repeatWeekdays, and once clears both.
                if (id == R.id.wednesday) {
                    activity.repeatWednesday = true
                    activity.repeatWeekdays = false
                    activity.binding.repeatText.text = activity.getString(R.string.every_wed)
                } else if (id == R.id.weekdays) {
                    activity.repeatWednesday = false
                    activity.repeatWeekdays = true
                    activity.binding.repeatText.text = activity.getString(R.string.weekdays)
                } else {
                    // An unknown id returns false with both flags and the label left untouched.
                    if (id != R.id.once) {
                        return false
                    }
                    activity.repeatWednesday = false
                    activity.repeatWeekdays = false
                    activity.binding.repeatText.text = activity.getString(R.string.once)
                }
                return true
            }
        }

    }
}

/**
 * The details menu's "more" item: keeps the shown city as a most favourite one (Favourite 2, set
 * off the main thread) and opens the most favourite list.
 */
class CountryFavoriteSaver(private val activity: CountryDetailsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val country = AppUtils.selectedCountry
        // If the selection is null or already has the value 2, the write is skipped, and the list
        // still opens.
        if (country != null && country.isFavourite != 2) {
            val dao = activity.countryViewModel.countryDao
            // The stored row is written on IO first, then the in-memory country is set to 2 so
            // that it matches what was stored.
            withContext(Dispatchers.IO) { dao.updateFavouriteData(2, country.id) }
            country.isFavourite = 2
        }
        activity.startActivity(Intent(activity, MostFavoriteActivity::class.java))
    }
}
