/*
 * Fetches a weather forecast for a latitude and longitude and shows it in WeatherActivity.
 * doInBackground fills forecastItems with every forecast entry and dailyItems with the entries
 * timed 09:00:00. Each item carries a label, a drawable chosen from the condition id, and a
 * whole-degree Celsius text. onPostExecute reads both lists, so it must run after doInBackground.
 * The caller sets holder, whose activity must be a WeatherActivity.
 */
package app.weather.fetch

import android.view.View
import app.common.ActivityHolder
import app.common.AppUtils
import app.weather.model.WeatherItem
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
import java.text.SimpleDateFormat
import org.json.JSONObject
import task.AsyncWorker

class WeatherFetchTask : AsyncWorker(0) {

    /**
     * If holder is left null, onPostExecute changes nothing.
     */
    var holder: ActivityHolder? = null
    var forecastItems: ArrayList<WeatherItem>? = null
    var dailyItems: ArrayList<WeatherItem>? = null
    /**
     * dayFormat relabels a dt_txt parsed by timeFormat as weekday, day and month. Both formats use
     * the default locale.
     */
    val dayFormat = SimpleDateFormat("E, dd-MM")
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun doInBackground(params: Array<Any?>?): Any? {
        // The lists are made fresh on each run, so a failed fetch still leaves them non-null and
        // empty.
        forecastItems = ArrayList()
        dailyItems = ArrayList()

        var response: JSONObject? = null
        if (params != null)
            // params[0] and params[1] go to fetchWeather with a template whose placeholders read
            // lat, then lon. Null params skip the fetch.
            response = AppUtils.fetchWeather("https://api.openweathermap.org/data/2.5/forecast?lat=%s&lon=%s&units=metric", params[0] as String?, params[1] as String?)
        if (response != null) {
            try {
                val weatherArray = response.getJSONArray("list")
                for (i in 0 until weatherArray.length()) {
                    val entry = weatherArray.getJSONObject(i)
                    val weatherObject = entry.getJSONArray("weather").getJSONObject(0)

                    val temp = AppUtils.locationGranted
                    val day = AppUtils.formatUnixTime(entry.getInt("dt"))
                    val id = weatherObject.getDouble("id")
                    val icon = weatherObject.getString("icon")

                    val iconId: Int

                    // Ranges of the condition id choose the icon. For rain, 800 and 801, an icon
                    // code containing "d" picks the day art. Any unmatched id, such as 802 or 804,
                    // falls through to partly_cloudy.
                    if (id >= 200 && id <= 232) {
                        iconId = R.drawable.thunderstorm
                    } else if (id >= 300 && id <= 321) {
                        iconId = R.drawable.drizzle
                    } else if (id >= 500 && id <= 504) {
                        iconId = if (icon.contains("d")) R.drawable.rain_day else R.drawable.rain_night
                    } else if (id == 511.0) {
                        iconId = R.drawable.snow
                    } else if (id >= 520 && id <= 531) {
                        iconId = R.drawable.drizzle
                    } else if (id >= 600 && id <= 622) {
                        iconId = R.drawable.snow
                    } else if (id >= 701 && id <= 781) {
                        iconId = R.drawable.lowvisibility
                    } else if (id == 800.0) {
                        iconId = if (icon.contains("d")) R.drawable.clear_sky_day else R.drawable.clear_sky_night
                    } else if (id == 801.0) {
                        iconId = if (icon.contains("d")) R.drawable.cloudly_day else R.drawable.cloudly_night
                    } else {
                        iconId = R.drawable.partly_cloudy
                    }

                    val degree = entry.getJSONObject("main").getDouble("temp").toString()
                    // Cutting at the decimal point truncates toward zero: 21.7 becomes "21° C" and
                    // -0.4 becomes "-0° C".
                    forecastItems!!.add(WeatherItem(day, iconId, degree.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + "° C"))

                    val dateTime = entry.getString("dt_txt")
                    // dt_txt holds a date and a time separated by a space. Only entries whose time
                    // part is 09:00:00 feed the daily list.
                    val forecastTime = dateTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    if (forecastTime == "09:00:00") {
                        dailyItems!!.add(WeatherItem(dayFormat.format(timeFormat.parse(entry.getString("dt_txt"))), iconId, degree.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + "° C"))
                    }
                }
            } catch (e: Exception) {
                // Any missing key or bad value ends the loop, but items already added stay in the
                // lists.
                e.printStackTrace()
            }

        }
        return null
    }

    override fun onPostExecute(unused: Any?) {
        if (this.holder != null) {
            val forecast = forecastItems
            val daily = dailyItems

            val weather = holder!!.activity as WeatherActivity
            // The lists are null only when doInBackground never ran. In that case, only the
            // loading flag is cleared.
            if (forecast != null && daily != null) {
                weather.binding.loadingIndicator.visibility = View.GONE
                weather.binding.forecastList.visibility = View.VISIBLE
                weather.binding.citiesTab.visibility = View.VISIBLE
                weather.binding.historyTab.visibility = View.VISIBLE

                @Suppress("UNCHECKED_CAST")
                weather.cityList = forecast as MutableList<Any?>
                @Suppress("UNCHECKED_CAST")
                weather.historyList = daily as MutableList<Any?>
                val adapter = weather.weatherAdapter
                // The adapter gets the full forecast list. The daily list goes only to
                // historyList.
                adapter!!.items = forecast
                adapter.notifyDataSetChanged()
            } else
                weather.isWeatherLoading = false
        }
    }
}
