/*
 * Configures the clock-weather widget: it obtains location permission, checks the device location
 * settings, and once a location is known fetches weather through HomeViewModel and an address
 * through AddressLookup, then fades in the clock. onCreate picks one of three paths: the settings
 * check, a rationale dialog, or the system permission request. Callback classes built with this
 * activity report back into its public members. onLocationUpdated reads the shared flags and
 * lastLocation to request data only once. The result starts as canceled, and initListeners fills
 * the location fields from the singleton component when mLocationRequest is still unset.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets

import alarm.listeners.DialogDismissListener
import android.Manifest
import android.app.AlertDialog
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.TaskRunnable as AdCompletionCallback
import adunits.AdUnitIds
import app.ads2.AdActivity2
import ads.AdPlacement
import app.base.LocationCallbackHandler
import app.common.AppUtils
import app.details.flow.LocationSettingsListener
import app.clicks.MultiActionClickListener
import app.prefs.AppPrefs
import app.ui.binding.WidgetConfigBinding
import app.ui.binding.TwoButtonDialogBinding
import app.ui.main.AddressLookup
import callbacks.AddressResultCallback
import clockwidget.LocationPermissionCallback
import clockwidget.WidgetClickListener
import clockwidget.WeatherCollectCoroutine
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskExecutors
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.clock.my_clocks.AnalogClock
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.fadeIn
import javax.inject.Inject
import kotlinx.coroutines.launch
import widgetrender.WidgetRenderer

@AndroidEntryPoint
class ClockWeatherWidgetConfigureActivity : AdActivity2() {


    /**
     * Coarse and fine location are asked for together in one launch of the multiple-permissions
     * contract.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    lateinit var binding: WidgetConfigBinding
    /**
     * Set once weather and address have been requested, so later calls to onLocationUpdated do not
     * fetch them again.
     */
    var addressRequested: Boolean = false
    /**
     * Set when the settings check starts; while it is true, onLocationUpdated leaves location
     * updates running.
     */
    var locationRequested: Boolean = false
    /**
     * onLocationUpdated does nothing while this is null.
     */
    var lastLocation: Location? = null
    var retryCount: Int = 0
    /**
     * Read from the "FromApp" extra in onCreate, false when the extra is absent.
     */
    var fromApp: Boolean = false

    private val homeViewModel: HomeViewModel by viewModels()


    @Inject
    lateinit var addressLookup: AddressLookup

    @Inject
    lateinit var mLocationSettingsRequest: LocationSettingsRequest

    @Inject
    lateinit var mFusedLocationClient: FusedLocationProviderClient

    @Inject
    lateinit var mSettingsClient: SettingsClient

    @Inject
    lateinit var mLocationRequest: LocationRequest
    /**
     * Assigned near the end of onCreate, after the location checks have been started;
     * onLocationUpdated passes it to removeLocationUpdates.
     */
    lateinit var mLocationCallback: LocationCallbackHandler
    var widgetRenderer: WidgetRenderer? = null


    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; the grant result goes to LocationPermissionCallback.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            LocationPermissionCallback(this)
        )


    /**
     * Asks the settings client whether the injected request can be met; success goes to
     * LocationSettingsListener and failure to LocationPermissionCallback, both on the main thread.
     */
    fun checkLocationSettings() {
        locationRequested = true
        mSettingsClient.checkLocationSettings(
            mLocationSettingsRequest
        )
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocationSettingsListener(this, 10))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, LocationPermissionCallback(this))
    }

    // Shows the clock and loads weather and address for the last known location.
    fun onLocationUpdated() {
        // Without a connection or a location nothing happens and addressRequested stays false, so
        // a later call can still fetch.
        if (internetChecker.isConnected()) {
            val location = lastLocation
            if (location != null) {
                if (!locationRequested) {
                    // Completion of the removal is reported to LocationPermissionCallback.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                        .addOnCompleteListener(LocationPermissionCallback(this) as OnCompleteListener<Void>)
                }
                binding.time.fadeIn()
                binding.fourthView.isVisible = false
                if (!addressRequested) {
                    // Returning here leaves addressRequested false, so nothing is fetched until a
                    // later call finds a Geocoder.
                    if (!Geocoder.isPresent()) {
                        AppUtils.showToast(context, "Geocoder not available please restart your device.")
                        return
                    }
                    // Each call launches another collector in lifecycleScope, and onCreate already
                    // starts one, so every weather emission can run showContent more than once.
                    observeWeather()
                    homeViewModel.fetchWeather(
                        location.latitude, location.longitude, getString(R.string.weather_api_key)
                    )
                    // The flag is set right after the weather request, so weather and address are
                    // requested once per activity instance.
                    addressRequested = true
                    addressLookup.fetchAddress(
                        location.latitude, location.longitude, AddressResultCallback(this, 25)
                    )
                }
            }
        }
    }

    /**
     * The collector only uses each emission as a trigger for showContent and does not read the
     * value; it is cancelled with lifecycleScope when the activity is destroyed.
     */
    private fun observeWeather() {
        lifecycleScope.launch {
            homeViewModel.weatherCollect.collect {
                showContent(this@ClockWeatherWidgetConfigureActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is canceled (0) from the start, so leaving the screen before setup finishes
        // reports a cancel to the caller.
        setResult(resultCanceledCode)
        binding = WidgetConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        widgetRenderer = WidgetRenderer()

        // If permission is granted, the settings check runs; if a rationale should be shown, a
        // dialog appears; otherwise the system permission request launches.
        with(AppUtils.hasLocationPermission(context)) {
            if (this) {
                checkLocationSettings()
            } else {

                // This is true when the user has denied fine location before without blocking
                // further prompts; a non-cancelable dialog is then shown instead of prompting
                // again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    val alertDialogBinding = TwoButtonDialogBinding.inflateRow(layoutInflater)

                    val materialBuilder =
                        AlertDialog.Builder(context, R.style.WrapContentDialog)
                    materialBuilder.setView(alertDialogBinding.root)
                    val permissionDialog = materialBuilder.create()
                    permissionDialog.setCancelable(false)

                    // The button labelled Settings goes to MultiActionClickListener with code 16
                    // and the dialog, and the OK button dismisses through DialogDismissListener.
                    alertDialogBinding.thirdView.setOnClickListener(
                        MultiActionClickListener(
                            16,
                            this@ClockWeatherWidgetConfigureActivity,
                            permissionDialog
                        )
                    )
                    alertDialogBinding.barView.setOnClickListener(DialogDismissListener(permissionDialog, 5))

                    alertDialogBinding.firstView.text =
                        getString(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.string.location_permission_denied)
                    alertDialogBinding.labelView.text =
                        getString(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.string.permission_denied_message)
                    alertDialogBinding.barView.text =
                        getString(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.string.ok)
                    alertDialogBinding.thirdView.text =
                        getString(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.string.settings)
                    val isDarkTheme: Boolean = AppPrefs.isDarkMode()
                    // Dark mode uses whitetext_clock and dialog_bg; light mode uses blackText and
                    // dialog_bg_white, applied to the message, the OK button and the dialog
                    // background.
                    if (isDarkTheme) {
                        alertDialogBinding.labelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.color.whitetext_clock
                            )
                        )
                        alertDialogBinding.barView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.color.whitetext_clock
                            )
                        )
                        alertDialogBinding.secondView.setBackgroundResource(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.drawable.dialog_bg)
                    } else {
                        alertDialogBinding.labelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.color.blackText
                            )
                        )
                        alertDialogBinding.barView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.color.blackText
                            )
                        )
                        alertDialogBinding.secondView.setBackgroundResource(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R.drawable.dialog_bg_white)
                    }

                    permissionDialog.show()
                } else {
                    permissionLauncher.launch(locationPermissions)

                }


            }
        }
        mLocationCallback = LocationCallbackHandler(this, 2)


        fromApp = intent.getBooleanExtra("FromApp", false)


        AnalogClock(context)
        observeWeather()
        // The weather state fills the screen (temperature, place, date) through UiStateCollector.
        lifecycleScope.launch { WeatherCollectCoroutine(this@ClockWeatherWidgetConfigureActivity) }


        // Both groups share WidgetClickListener and are told apart by the numbers 1 and 2.
        binding.rootGroup.setOnClickListener(WidgetClickListener(this, 1))
        binding.rightGroup.setOnClickListener(WidgetClickListener(this, 2))

    }





    override fun onDestroy() {
        super.onDestroy()
        // Any exception from cancelling the lookup is ignored so it cannot interrupt teardown.
        try {

            addressLookup.cancel()
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Equal to Activity.RESULT_CANCELED.
         */
        const val resultCanceledCode = 0

        /**
         * The member showContent() and the weather collector both call this, passing the activity
         * explicitly.
         */
        private fun showContent(activity: ClockWeatherWidgetConfigureActivity) {

            activity.binding.time.fadeIn()
            activity.binding.fourthView.isVisible = false
        }
    }

    /** The weather view model, as the weather collector reads it. */
    val _homeViewModel: Lazy<HomeViewModel> get() = lazyOf(homeViewModel)

    /** Network state, as the location handling asks for it. */
    val internetChecker: app.alarm.AlarmDao get() = adsController

    /** The activity the geocode callbacks post to. */
    fun getHostActivity(): android.app.Activity = this

    /** Shows the loaded content: the clock fades in and the progress view hides. */
    fun showContent() = showContent(this)

    /**
     * The fields and addressLookup are taken from the singleton component only when
     * mLocationRequest is unset; only that one field is tested, and values already injected are
     * kept.
     */
    override fun initListeners() {
        super.initListeners()
        if (!::mLocationRequest.isInitialized) {
            val singleton = (generatedComponent() as app.injection.ActivityComponentImpl).singletonComponent
            mLocationSettingsRequest = singleton.locationSettingsProvider.get() as LocationSettingsRequest
            mLocationRequest = singleton.locationRequestProvider.get() as LocationRequest
            mFusedLocationClient = singleton.locationClientProvider.get() as FusedLocationProviderClient
            mSettingsClient = singleton.fusedLocationClientProvider.get() as SettingsClient
            // The lookup gets this activity as its context and lifecycleScope as its scope, so its
            // coroutines end when the activity is destroyed.
            addressLookup = AddressLookup().also {
                it.context = this
                it.coroutineScope = lifecycleScope
            }
        }
    }

    /**
     * Shows an interstitial for the VIEW_DETAIL placement; completion goes to AdCompletionCallback
     * built with this activity and 28.
     */
    override fun initViews() {
        interstitialController.showAd(
            context, AdPlacement.VIEW_DETAIL, AdUnitIds.interViewDetail, AdCompletionCallback(this, 28)
        )
    }
}
