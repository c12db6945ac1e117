package app.details.flow

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.w0_2
import app.ads2.AdActivity2
import app.clicks.ReminderCallback
import app.clock2.LoadCountryContinuation
import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import q7.B_2
import q7.K_2

class MenuItemClickHandler(private val target: AdActivity2, private val mode: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Mode 0 serves the country details menu and any other mode the reminder repeat menu.
        // target must be the matching activity, or the cast throws.
        when(mode){
            0->{
                val itemId = item.itemId
                val activity =  target as CountryDetailsActivity
                if (itemId == R.id.action_share) {
                    val weather: WeatherMainModel? = activity.weatherModel
                    // Share does nothing until weather data has loaded.
                    if (weather != null) {
                        val location = AppUtils.selectedCountry!!
                        val gMTOffset = location.getGMTOffset()
                        // The formatted offset must contain a "|", because both the first and the
                        // second part are read below.
                        val split = g4.b_2.r(gMTOffset).split("|")
                        val sb = StringBuilder()
                        sb.append("" + activity.getString(R.string.location_latitude) + ": " + AppUtils.selectedCountry!!.getCityName() + " \n")
                        sb.append("" + activity.getString(R.string.response_country) + ": " + AppUtils.selectedCountry!!.getCountryName() + " \n")
                        sb.append("" + activity.getString(R.string.response_gmt) + ": " + split.get(0) + " , " + split.get(1) + " \n")
                        sb.append("" + activity.getString(R.string.response_gmt_offset) + ": " + AppUtils.selectedCountry!!.getGMTOffset() + "\n")
                        val sys = weather.getSys()
                        if (sys != null) {
                            // When sys is present, sunrise and sunset must be non-null.
                            sb.append("" + activity.getString(R.string.response_sunrise) + ": " + AppUtils.formatSecondsTime(
                                sys.getSunrise()!!
                            ))
                            sb.append("" + activity.getString(R.string.response_sunset) + ": " + AppUtils.formatSecondsTime(
                                sys.getSunset()!!
                            ))
                        }
                        val wind = weather.getWind()
                        if (wind != null) {
                            sb.append("" + activity.getString(R.string.wind_speed) + ": " + wind.getSpeed() + " km/h")
                        }
                        val main = weather.getMain()
                        if (main != null) {
                            sb.append("" + activity.getString(R.string.humidity) + ": " + main.getHumidity() + "%")
                            sb.append("" + activity.getString(R.string.pressure) + ": " + main.getPressure() + " \"Hg")
                        }
                        val sb2 = sb.toString()
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "text/plain"
                        intent.putExtra("android.intent.extra.TEXT", sb2)
                        // The share sheet is started only if some app can handle SEND; otherwise
                        // the tap does nothing.
                        if (intent.resolveActivity(activity.context.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    }
                } else if (itemId == R.id.action_save) {
                    val countryViewModel = activity.countryViewModel.value
                    // Save needs a selected country and sends its id to LoadCountryContinuation.
                    val id = AppUtils.selectedCountry!!.getId()
                    val reminderCallback =
                        ReminderCallback(activity, 2)
                    B_2.t(
                        w0_2.l(countryViewModel),
                        K_2.b,
                        null,
                        LoadCountryContinuation(
                            countryViewModel,
                            id,
                            reminderCallback,
                            null
                        ),
                        2
                    )
                } else if (itemId != R.id.action_more) {
                    return false
                } else {
                    // The more item starts CountryFavoriteSaver in the activity's scope.
                    B_2.t(
                        w0_2.j(activity),
                        null,
                        null,
                        CountryFavoriteSaver(
                            activity,
                            null
                        ),
                        3
                    )
                }
                // Returning true marks the click as handled.
                return true
            }
            else -> {
                val id = item.itemId
                val activity = target as AddReminderActivity
                // The repeat choices exclude each other: Wednesday only, weekdays only, or neither
                // for once.
                if (id == R.id.wednesday) {
                    activity.repeatWednesday = true
                    activity.repeatWeekdays = false
                    (activity.binding.root as TextView).text = activity.getString(R.string.every_wed)
                } else if (id == R.id.weekdays) {
                    activity.repeatWednesday = false
                    activity.repeatWeekdays = true
                    (activity.binding.root as TextView).text = activity.getString(R.string.weekdays)
                } else {
                    // An unknown id returns false and leaves both flags and the label unchanged.
                    if (id != R.id.once) {
                        return false
                    }
                    activity.repeatWednesday = false
                    activity.repeatWeekdays = false
                    (activity.binding.root as TextView).text = activity.getString(R.string.once)
                }
                return true
            }
        }

    }
}
