/*
 * Shows a weather screen that applies the saved theme, with a dark-mode recolor, and wires
 * buttons, a horizontal forecast list and an observer on the current-location view model. Typed
 * search text and speech recognition results both go to searchLocation, which hands the query to a
 * GeocodeTask. Coordinates go to fetchWeather, which starts a BackgroundTask whose WeatherCallback
 * is built with the same lat and lon. The isWeatherLoading flag makes fetchWeather return early
 * until it is reset to false, so fetches do not overlap. initViews shows an ad for the WEATHER
 * placement.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather

import alarm.db.InjectorCallback
import ads.AdPlacement
import adunits.AdUnitIds
import app.ads.TaskRunnable
import app.clicks.ReminderCallback
import app.common.AppUtils
import compat.ResourceHelper
import app.grid.ChangeObserver
import app.prefs.AppPrefs
import app.common.ActivityHolder
import app.ui.binding.WeatherBinding
import app.ui.weather.ActivityTarget
import app.ui.weather.SearchEditorActionListener
import app.ui.weather.WeatherCallback
import app.ui.weather.WeatherClickListener
import app.weather.fetch.BackgroundTask
import app.weather.fetch.GeocodeTask
import countrypicker.ItemAdapter
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.model.CurrentLocationViewModel
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale

class WeatherActivity : ActivityTarget() {

    lateinit var binding: WeatherBinding
    lateinit var context: WeatherActivity
    /**
     * Set to true when a fetch starts; while it stays true every call to fetchWeather is ignored.
     */
    var isWeatherLoading: Boolean = false
    var searchPending: Boolean = false
    /**
     * Replaced by a new task on each fetch that gets past the loading guard.
     */
    private lateinit var weatherTask: BackgroundTask
    lateinit var weatherAdapter: ItemAdapter

    /**
     * injected starts false, and the InjectorCallback is registered to run once the activity's
     * context becomes available, which happens before onCreate.
     */
    init {
        injected = false
        addOnContextAvailableListener(InjectorCallback(this, 22))
    }

    var cityList: MutableList<Any?> = ArrayList()
    var historyList: MutableList<Any?> = ArrayList()

    // Function to get address from latitude and longitude
    fun getAddressFromLocation(latitude: Double, longitude: Double): String {
        // Stays empty if geocoding fails or finds nothing, so those cases return an empty string.
        val addressStringBuilder = StringBuilder()

        // Any exception is swallowed, including the one that the !! below throws when
        // getFromLocation returns null.
        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            // Asks for at most one match.
            val addresses: List<Address> = geocoder.getFromLocation(latitude, longitude, 1)!!
            if (addresses.isNotEmpty()) {
                val address: Address = addresses[0]
                // Only the first address line of the first match is used, followed by a space, so
                // a line "12 Main St, Town" yields "12 Main St, Town ".
                addressStringBuilder.append(address.getAddressLine(0)).append(" ")

            }
        } catch (e: Exception) {
        }

        return addressStringBuilder.toString()
    }

     fun searchLocation(location: String) {
        // Each call builds a new GeocodeTask and does not check for lookups already running, so
        // every accepted keystroke starts its own lookup.
        val geocodeTask = GeocodeTask(this)
        geocodeTask.setOwner(ActivityHolder(this, 23))
        geocodeTask.execute(location)
    }


    // Fetch weather data
    fun fetchWeather(lat: Double, lon: Double) {
        if (isWeatherLoading) return // avoid multiple calls

        isWeatherLoading = true
        weatherTask = BackgroundTask()
        // The progress bar is shown and the other loading indicator is hidden while the fetch
        // runs.
        binding.progressBar.visibility = View.VISIBLE
        binding.loadingIndicator.visibility = View.INVISIBLE

        // The target is attached before execute so the callback is in place when the task starts,
        // and it keeps the requested coordinates.
        weatherTask.setTarget(WeatherCallback(this,lat, lon))
        weatherTask.execute(lat.toString(), lon.toString())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
         val granted: Boolean = AppUtils.locationGranted
         val settingOptions = AppUtils.getSettingOptions(appContext)
         // The saved theme position indexes the settings options.
         val selected = settingOptions[AppPrefs.getThemePos()]
        // The selected option's iconRes becomes the screen background.
        binding.rootLayout.background = ResourceHelper.getDrawable(appContext, selected.iconRes)

        binding.backButton.setOnClickListener(WeatherClickListener(this,0))
        if (AppPrefs.isDarkMode()) {
            val textColor = ResourceHelper.getColor(this, R.color.white)
            val backgroundColor = ResourceHelper.getColor(this, R.color.black4)
            // Dark mode uses a fixed dark card color rather than a color resource.
            val cardColor = ColorStateList.valueOf(Color.parseColor("#2F3134"))
            binding.card.setCardBackgroundColor(cardColor)

            binding.searchIcon.setColorFilter(textColor)
            binding.cityName.setTextColor(textColor)
            binding.temperatureText.setTextColor(textColor)
            binding.humidityText.setTextColor(textColor)
            binding.windText.setTextColor(textColor)
            binding.pressureText.setTextColor(textColor)
            binding.visibilityText.setTextColor(textColor)
            binding.feelsLikeText.setTextColor(textColor)
            binding.uvText.setTextColor(textColor)
            binding.sunriseText.setTextColor(textColor)
            binding.sunsetText.setTextColor(textColor)
            binding.dateText.setTextColor(textColor)
            binding.conditionText.setTextColor(textColor)
            binding.updatedText.setTextColor(textColor)
            binding.searchInput.setTextColor(textColor)
            binding.searchInput.setBackgroundColor(backgroundColor)

            binding.cityName.setBackgroundResource(R.drawable.bg_si_item)
            binding.actionButton.setBackgroundResource(R.drawable.bg_si_item)
            binding.card.setBackgroundResource(R.drawable.bg_si_item)
            binding.titleText.setTextColor(textColor)
            val color = ResourceHelper.getColor(this, R.color.black)
            // In dark mode the themed drawable set above is replaced by solid black.
            binding.rootLayout.setBackgroundColor(color)


        }

        // Used below as the ViewModelStoreOwner and as the LifecycleOwner for the observer.
        context = this

        val geocoder: Geocoder = Geocoder(this, Locale.getDefault())
        binding.searchIcon.setOnClickListener(WeatherClickListener(this,1))
        val forecastList: MutableList<Any?> = ArrayList()

        // The adapter starts with an empty forecast list.
        weatherAdapter = ItemAdapter(forecastList as ArrayList<Any?>, this )
        binding.forecastList.setHasFixedSize(true)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.forecastList.setLayoutManager(layoutManager)
        binding.forecastList.setAdapter(weatherAdapter)

        val viewModel: CurrentLocationViewModel =
            ViewModelProvider(context).get(CurrentLocationViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so location updates reach the
        // ReminderCallback only while the activity is at least started.
        viewModel.mediatedLocation.observe(context, ChangeObserver(8, ReminderCallback(this, 9)))


        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // The clear button is shown only when there is text.
                binding.clearButton.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE

                // A lookup runs on every text change that leaves a non-empty query, but only if
                // fine location permission is granted. Otherwise typing only toggles the clear
                // button.
                if (query.isNotEmpty() && ContextCompat.checkSelfPermission(
                        this@WeatherActivity, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    searchLocation(query)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // All buttons share WeatherClickListener, told apart by the integer passed with it.
        binding.clearButton.setOnClickListener(WeatherClickListener(this,2))
        binding.searchButton.setOnClickListener(WeatherClickListener(this,3))
        binding.locationButton.setOnClickListener(WeatherClickListener(this,4))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        binding.refreshButton.setOnClickListener(WeatherClickListener(this,5))
    }

    override fun initViews() {
        // Shows the ad unit AdUnitIds.interWeather for the WEATHER placement and passes a
        // TaskRunnable bound to this activity.
        adManager.show(
            appContext,
            AdPlacement.WEATHER,
            AdUnitIds.interWeather,
            TaskRunnable(this, 27)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data and match SPEECH_REQUEST_CODE are handled. Other
        // results are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == SPEECH_REQUEST_CODE) {
            try {
                val result: ArrayList<String>? =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!result.isNullOrEmpty()) {
                    // The first recognition candidate is used. For results ["Paris", "parish"],
                    // "Paris" is searched.
                    val recognizedText: String = result[0]
                    // setText also triggers onTextChanged above, which starts its own lookup when
                    // permission is granted. The explicit call below runs regardless of
                    // permission.
                    binding.searchInput.setText(recognizedText)
                    binding.clearButton.visibility = View.VISIBLE
                    binding.searchInput.requestFocus()
                    // Puts the cursor after the recognized text.
                    binding.searchInput.setSelection(binding.searchInput.length())
                    searchLocation(recognizedText)
                }
            } catch (e: Exception) {

            }
        }
    }

    companion object {
        /**
         * Compared in onActivityResult to pick out speech recognition results.
         */
        const val SPEECH_REQUEST_CODE: Int = 0
    }
}
