/*
 * Builds a details screen for one place from an inflated layout: it finds each child view by ID
 * and packs them into a DialogBinding, with the weather views in a nested ContentBinding. It reads
 * lat, lng, country and city from the launching intent and clears the text fields. It sets the
 * title and styles the divider from the theme selected in AppPrefs. Loading is handed to a
 * LoadingStateHandler wrapped in a ConnectivityChangeObserver, which is registered for
 * connectivity broadcasts in onCreate and unregistered in onDestroy. onDestroy also clears
 * AppUtils.selectedCountry, and initViews routes through the interstitial controller.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details

import adunits.AdUnitIds
import app.ads2.AdActivity2
import app.ads.TaskRunnable
import app.common.AppUtils
import app.details.flow.ClockTicker
import app.details.flow.DetailsClickListener
import app.details.flow.LoadingStateHandler
import ads.AdPlacement
import app.prefs.AppPrefs
import app.ui.binding.ContentBinding
import app.ui.binding.DialogBinding

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.clock.my_clocks.AnalogClock
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.utils.ConnectivityChangeObserver

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountryDetailsActivity : AdActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent. Every lookup below throws through
        // requireChildView if its ID is missing, so the layout must contain every listed ID,
        // including those whose result is thrown away.
        val view = layoutInflater.inflate(R.layout.dialog_clock_theme, null, false)
        view.requireChildView<LinearLayout>(R.id.adContainer)
        view.requireChildView<AnalogClock>(R.id.analogClock)
        val backButton = view.requireChildView<ImageView>(R.id.backButton)
        val dateText = view.requireChildView<MaterialTextView>(R.id.dateText)
        val dayText = view.requireChildView<MaterialTextView>(R.id.dayText)
        val detailsLayout = view.requireChildView<ConstraintLayout>(R.id.detailsLayout)
        val differenceText = view.requireChildView<MaterialTextView>(R.id.differenceText)
        view.requireChildView<MaterialCardView>(R.id.infoCard)
        // The root must be a RelativeLayout, or this cast throws a ClassCastException before
        // setContentView is reached.
        val rootContainer = view as RelativeLayout
        val menuIcon = view.requireChildView<ImageView>(R.id.menuIcon)
        view.requireChildView<ImageView>(R.id.noInternetImage)
        val noInternetLayout = view.requireChildView<ConstraintLayout>(R.id.noInternetLayout)
        view.requireChildView<TextView>(R.id.noInternetText)
        val progressBar = view.requireChildView<ProgressBar>(R.id.progressBar)
        val sunriseText = view.requireChildView<MaterialTextView>(R.id.sunriseText)
        val sunsetText = view.requireChildView<MaterialTextView>(R.id.sunsetText)
        val timeText = view.requireChildView<MaterialTextView>(R.id.timeText)
        val titleText = view.requireChildView<MaterialTextView>(R.id.titleText)
        view.requireChildView<ConstraintLayout>(R.id.topLayout)
        val weatherLayout = view.requireChildView<View>(R.id.weatherLayout)

        // These lookups search only inside weatherLayout's subtree, not the whole screen.
        weatherLayout.requireChildView<Guideline>(R.id.guideline1)
        weatherLayout.requireChildView<Guideline>(R.id.guideline2)
        weatherLayout.requireChildView<Guideline>(R.id.guideline3)
        val humidity = weatherLayout.requireChildView<MaterialTextView>(R.id.humidity)
        weatherLayout.requireChildView<MaterialTextView>(R.id.humidityLabel)
        val pressure = weatherLayout.requireChildView<MaterialTextView>(R.id.pressure)
        weatherLayout.requireChildView<MaterialTextView>(R.id.pressureLabel)
        val temperature = weatherLayout.requireChildView<MaterialTextView>(R.id.temperature)
        val weatherDescription = weatherLayout.requireChildView<MaterialTextView>(R.id.weatherDescription)
        val weatherIcon = weatherLayout.requireChildView<ShapeableImageView>(R.id.weatherIcon)
        val wind = weatherLayout.requireChildView<MaterialTextView>(R.id.wind)
        weatherLayout.requireChildView<MaterialTextView>(R.id.windLabel)
        // weatherLayout must be a ConstraintLayout for this cast to succeed.
        val contentBinding = ContentBinding(
            weatherLayout as ConstraintLayout,
            humidity,
            pressure,
            temperature,
            weatherDescription,
            weatherIcon,
            wind
        )
        val outerWeatherIcon = view.requireChildView<ShapeableImageView>(R.id.weatherIcon)

        // binding is lateinit, so it must be assigned here before anything reads it.
        // LoadingStateHandler receives it further down, and any earlier read would throw
        // UninitializedPropertyAccessException.
        binding = DialogBinding(
            rootContainer,
            menuIcon,
            titleText,
            timeText,
            detailsLayout,
            differenceText,
            rootContainer,
            backButton,
            noInternetLayout,
            progressBar,
            sunriseText,
            sunsetText,
            dayText,
            dateText,
            contentBinding,
            outerWeatherIcon
        )

        setContentView(rootContainer)

        val settings = AppUtils.getSettingOptions(context)
        // The saved theme position picks one entry from the settings. That entry's
        // progressDrawable styles the divider.
        val selectedTheme = settings[AppPrefs.themePosition]

        val dividerDrawable =
            ContextCompat.getDrawable(
                context,
                selectedTheme.progressDrawable
            )

        binding.dividerView.background = dividerDrawable
        // A missing extra gives null, and these values are passed unchecked to the title and to
        // LoadingStateHandler.
        val lat = intent.getStringExtra("lat")
        val lng = intent.getStringExtra("lng")
        val country = intent.getStringExtra("country")
        val city = intent.getStringExtra("city")

        // Reset the displayed values
        binding.actionView.text = ""
        (binding.footerView as TextView).text = ""
        (binding.startButtonView as TextView).text = ""
        (binding.endButtonView as TextView).text = ""

        (binding.bindingExtra as ContentBinding).apply {
            (labelView as TextView).text = ""
            (secondaryView as TextView).text = ""
            (actionView as TextView).text = ""
            (listView as TextView).text = ""
            (imageView as TextView).text = ""
        }
        // The icon starts hidden but still gets its click listener at the end of onCreate.
        binding.iconView.visibility = View.INVISIBLE
        binding.labelView.text = getString(R.string.hour12)
        // The integer tells the two DetailsClickListener instances apart: 0 for imageView here and
        // 1 for iconView below.
        binding.imageView.setOnClickListener(
            DetailsClickListener(this, 0)
        )
        // Kotlin templates print null as the text "null": with city missing and country "France",
        // the title reads "null, France".
        binding.titleView.text =
            "$city, $country"
        // The observer is kept in a field so that onDestroy can unregister exactly this instance.
        connectivityObserver = ConnectivityChangeObserver(
            LoadingStateHandler(this, lat, lng, binding)
        )
        // The receiver stays registered from here until onDestroy, so connectivity changes reach
        // the handler for the whole life of the screen.
        registerReceiver(connectivityObserver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        binding.iconView.setOnClickListener(
            DetailsClickListener(this, 1)
        )
    }

    // Finds a required child view or throws with its resource name
    private inline fun <reified T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )

    lateinit var viewModelFactory: ClockTicker

    /**
     * The view model is created lazily on first access, scoped to this activity, and survives
     * configuration changes.
     */
    val detailsViewModel: DetailsViewModel by viewModels()

    val countryViewModel: CountryViewModel by viewModels()

    /**
     * Stays null until a weather result is stored.
     */
    var weatherModel: WeatherMainModel? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var clockTicker: ClockTicker? = null

    lateinit var binding: DialogBinding

    /**
     * Starts false on every new activity instance.
     */
    var dataLoaded = false

    var connectivityObserver: ConnectivityChangeObserver? = null

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }


    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws for a receiver that was never registered. The null check skips
        // it when onCreate ended before registration.
        connectivityObserver?.let {
            unregisterReceiver(it)
        }
        // Clears the globally shared country selection so that it does not outlive this screen.
        AppUtils.selectedCountry = null
    }

    /**
     * Either shows the interstitial for the COUNTRY_LIST placement with the country-list click
     * unit, or runs the task directly.
     */
    override fun initViews() {
        // After the ad step the screen closes (TaskRunnable kind 5).
        interstitialController.showInterstitialOrRun(
            context,
            AdPlacement.COUNTRY_LIST,
            AdUnitIds.interCountryListClick,
            TaskRunnable(this, 5)
        )
    }
}
