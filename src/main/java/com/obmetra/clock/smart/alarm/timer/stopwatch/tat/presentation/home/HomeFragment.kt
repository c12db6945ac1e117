/*
 * Runs the home screen: it binds the home layout, restores the clock pager and theme background,
 * lists the active time zones and keeps a clock runnable posted on the handler. For location, a
 * granted permission leads to a settings check and then location updates to mLocationCallback;
 * otherwise the user is asked for permission first. fetchAddress needs a last location and
 * internet, then starts one weather request and one reverse-geocode lookup per view, guarded by
 * addressFetched. Weather results go into homeViewModel.weatherState, which initViews collects for
 * the card and fetchAddress watches for the progress bar. onDestroyView stops the clock runnable
 * and cancels the lookup.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.LocationCallbackHandler
import app.clock.ui.ListItemAdapter
import app.common.AppUtils
import app.grid.ChangeObserver
import app.home.ClockPagerAdapter
import app.home.HiltFragment
import app.home.HomeActionRunnable
import app.home.HomeBindingInflateListener
import app.home.HomeCallbackHandler
import app.home.HomeClickListener
import app.home.CountrySelectionHandler
import app.home.LocationPermissionListener
import app.home.PagerClickListener
import callbacks.AddressResultCallback
import model.ClockTheme
import app.galroro.PageChangeListener
import app.prefs.AppPrefs
import app.ui.binding.RatingItemBinding
import app.ui.binding.TwoButtonDialogBinding
import app.common.NetworkChecker
import app.home.HomeWeatherCollector
import app.ui.main.AddressLookup
import app.ui.binding.WeatherBinding2 as WeatherBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class HomeFragment : HiltFragment() {

    /**
     * Read only after onViewCreated assigns it; reading it earlier throws IllegalStateException
     * from the notNull delegate.
     */
    var mUnSelectedColor: Int by Delegates.notNull()

    var clockList: List<ClockTheme>? = null
    /**
     * Built by hand in onCreateView; each view that the layout lacks makes onCreateView throw
     * before this is set.
     */
    lateinit var mBinding: RatingItemBinding
    val homeViewModel: HomeViewModel by viewModels()
    val countryViewModel: CountryViewModel by viewModels()
    lateinit var sharedViewModel: SharedViewModel
    lateinit var countryAdapter: ListItemAdapter
    var clockRunnable: HomeActionRunnable? = null
    lateinit var mWeatherBinding: WeatherBinding
    lateinit var mLocationCallback: LocationCallbackHandler
    lateinit var locationRequest: LocationRequest
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var mSettingsClient: SettingsClient
    lateinit var mLocationSettingsRequest: LocationSettingsRequest
    /**
     * Set true by checkLocationSettings; fetchAddress removes the location updates only while this
     * is false.
     */
    var requestingLocationUpdates = false
    var lastLocation: Location? = null
    /**
     * Set once the weather and address requests are started, so later location callbacks in this
     * view do not start them again; each new view starts with it cleared.
     */
    var addressFetched = false

    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED; permission results go to LocationPermissionListener.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            LocationPermissionListener(this)
        )

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Both liveChecks flags are cleared each time the fragment stops.
        liveChecks.checkActive.value = false
        liveChecks.checkPending.value = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Bind the home layout's views; the first missing one is reported by its id
        var missingId = R.id.bottomLayout
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomLayout) != null) {
            missingId = R.id.coordinatorLayout
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinatorLayout) != null) {
                missingId = R.id.fabAdd
                val button = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fabAdd)
                if (button != null) {
                    missingId = R.id.homeCard
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.homeCard) != null) {
                        missingId = R.id.layoutStub
                        val stub = ViewBindings.findChildViewById<ViewStub>(view, R.id.layoutStub)
                        if (stub != null) {
                            missingId = R.id.mainLayout
                            val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mainLayout)
                            if (layout != null) {
                                missingId = R.id.progressIndicator
                                val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(
                                    view,
                                    R.id.progressIndicator
                                )
                                if (indicator != null) {
                                    missingId = R.id.rvCountry
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCountry)
                                    if (recyclerView != null) {
                                        missingId = R.id.toolbarLayout
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbarLayout) != null) {
                                            // The layout's root must be a DrawerLayout, or this
                                            // cast throws ClassCastException.
                                            val root = view as DrawerLayout
                                            mBinding = RatingItemBinding(root, button, stub, layout, indicator, recyclerView)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared for every new view, so a recreated view fetches weather and address again.
        addressFetched = false
        // All setup runs in one try, so the first exception skips every later step, including the
        // permission check and the clock updates.
        try {
            updateBackground()
            sharedViewModel =
                ViewModelProvider(requireActivity())[SharedViewModel::class.java]
            // Observed with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed.
            sharedViewModel.refreshEvent.observe(viewLifecycleOwner,
                ChangeObserver(2, HomeCallbackHandler(this, 0))
            )
            initViews()
            setupCountryList()
            (mBinding.labelView as ViewStub).setOnInflateListener(
                HomeBindingInflateListener(this)
            )
            clockList = ArrayList()
            // A ViewStub has a parent only until it is inflated and replaces itself, so the else
            // branch only makes it visible.
            if ((mBinding.labelView as ViewStub).parent != null) {
                (mBinding.labelView as ViewStub).inflate()
            } else {
                (mBinding.labelView as ViewStub).visibility = View.VISIBLE
            }
            mBinding.firstView.setOnClickListener(
                HomeClickListener(
                    this,
                    0
                )
            )
            mUnSelectedColor = ContextCompat.getColor(
                fragmentContext,
                R.color.oswaldColor
            )
            // With the permission granted, it goes straight to the settings check; otherwise the
            // rationale dialog or the system prompt comes first.
            if (AppUtils.isLocationGranted(fragmentContext)) {
                checkLocationSettings()
            } else {
                showPermissionDialog()
            }
            mLocationCallback = LocationCallbackHandler(this, 1)
            setupViewPager()
            startClockUpdates()
            mWeatherBinding.actionButton.setOnClickListener(HomeClickListener(this, 1))
        } catch (_: Exception) {

        }
    }

    fun updateBackground() {
        // AppPrefs.themePos indexes the settings options; an out-of-range value throws here.
        val item = AppUtils.getSettingOptions(fragmentContext)[AppPrefs.themePos]
        mBinding.rootView.background = ContextCompat.getDrawable(
            fragmentContext,
            item.backgroundRes
        )
    }

    /**
     * Failures are swallowed, so the list can stay empty without an error. Country taps go to
     * CountrySelectionHandler, and active time zone changes go to HomeCallbackHandler.
     */
    fun setupCountryList() {
        try {
            (mBinding.thirdView as RecyclerView).layoutManager = LinearLayoutManager(fragmentContext)
            countryAdapter = ListItemAdapter(
                fragmentContext,
                CountrySelectionHandler(this, 0)
            )
            (mBinding.thirdView as RecyclerView).adapter = countryAdapter
            countryViewModel.activeTimeZones.observe(viewLifecycleOwner, ChangeObserver(2, HomeCallbackHandler(this, 1)))
        } catch (_: Exception) {
        }
    }

    fun showPermissionDialog() {
        // This is true when the user denied the permission before without blocking further
        // prompts. Only then is the custom dialog shown first; otherwise the system request is
        // launched directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            val dialogBinding = TwoButtonDialogBinding.inflateRow(layoutInflater)
            val builder = AlertDialog.Builder(fragmentContext, R.style.CustomDialogTheme)
            builder.setView(dialogBinding.rootView)
            val alertDialog = builder.create()
            // The dialog cannot be cancelled, so only its buttons close it. "Allow" dismisses it
            // and launches the request, while "Not now" only dismisses it.
            alertDialog.setCancelable(false)
            dialogBinding.thirdView.setOnClickListener {
                alertDialog.dismiss()
                permissionLauncher.launch(locationPermissions)
            }
            dialogBinding.barView.setOnClickListener { alertDialog.dismiss() }
            dialogBinding.firstView.text = getString(R.string.permission_required)

            dialogBinding.labelView.text = getString(R.string.location)
            dialogBinding.barView.text = getString(R.string.not_now)
            dialogBinding.thirdView.text = getString(R.string.allow)
            // Dark mode gives grey secondary text and the dark dialog background; light mode uses
            // light_text_color and the default background.
            val isDarkTheme = AppPrefs.isDarkMode
            if (isDarkTheme) {
                val color = ContextCompat.getColor(fragmentContext, R.color.grey)
                dialogBinding.labelView.setTextColor(color)
                dialogBinding.barView.setTextColor(color)
                dialogBinding.secondView.setBackgroundResource(R.drawable.custom_dialog_background_dark)
            } else {
                val color = ContextCompat.getColor(fragmentContext, R.color.light_text_color)
                dialogBinding.labelView.setTextColor(color)
                dialogBinding.barView.setTextColor(color)
                dialogBinding.secondView.setBackgroundResource(R.drawable.custom_dialog_background)
            }
            alertDialog.show()
        } else {
            permissionLauncher.launch(locationPermissions)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each cleanup has its own try, so a failure in the first still lets the lookup be
        // cancelled.
        try {
            // Removing the posted runnable stops the clock updates from touching a destroyed view.
            clockRunnable?.let { handler.removeCallbacks(it) }
        } catch (_: Exception) {
        }
        try {
            // If addressLookup was never used, this first access creates it just to cancel it.
            addressLookup.cancel()
        } catch (_: Exception) {
        }
    }

    fun setupViewPager() {
        try {
            with(mBinding) {
                mWeatherBinding.apply {
                    val viewPager = clockPager
                    try {
                        viewPager.adapter =
                            ClockPagerAdapter(
                                this@HomeFragment,
                                AppUtils.wallpaperThemes,
                                requireActivity()
                            )
                        pageIndicator.setViewPager(viewPager)
                    } catch (_: Exception) {
                    }
                    // The saved pager page is stored under "clockIndex" and defaults to 0. A saved
                    // 0 hides the left arrow, and a saved 9 hides the right arrow.
                    val lastSelectedPosition = AppPrefs.prefs.getInt("clockIndex", 0)
                    try {
                        viewPager.currentItem = lastSelectedPosition
                        val leftArrow = previousArrow
                        try {
                            if (lastSelectedPosition == 0) {
                                leftArrow.visibility = View.GONE
                            } else {
                                leftArrow.visibility = View.VISIBLE
                            }
                        } catch (_: Exception) {
                            // If the left arrow cannot be updated, the method returns and no page
                            // listener or arrow clicks are set.
                            return
                        }
                        val rightArrow = nextArrow
                        try {
                            rightArrow.visibility = if (lastSelectedPosition == 9) View.GONE else View.VISIBLE
                            viewPager.addOnPageChangeListener(PageChangeListener(this, 1))
                            // This checks the pager's actual page, which stays 0 when the pager
                            // did not take the saved index. For example, a saved 3 with no adapter
                            // set still hides the left arrow.
                            if (viewPager.currentItem == 0) {
                                leftArrow.visibility = View.GONE
                            }
                            // Index 0 moves the pager back and index 1 moves it forward; both get
                            // this fragment and the weather binding.
                            leftArrow.setOnClickListener(PagerClickListener(this@HomeFragment, this, 0))
                            rightArrow.setOnClickListener(PagerClickListener(this@HomeFragment, this, 1))
                        } catch (_: Exception) {
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The location clients and settings request are lateinit and must be set before this runs. The
     * shown caller checks isLocationGranted first, which covers the suppressed permission lint.
     */
    @SuppressLint("MissingPermission")
    fun checkLocationSettings() {
        requestingLocationUpdates = true
        val locationSettingsResponseTask: Task<LocationSettingsResponse> =
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
        // Only after the settings check succeeds are updates requested; they are delivered on the
        // main looper to mLocationCallback. A failure goes to LocationPermissionListener.
        locationSettingsResponseTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper())
        }
        locationSettingsResponseTask.addOnFailureListener(
            TaskExecutors.MAIN_THREAD, LocationPermissionListener(this)
        )
    }

    @SuppressLint("MissingPermission")
    fun fetchAddress() {
        // Without internet or a known lastLocation, nothing happens and any running updates keep
        // running.
        if (internetChecker.isInternetAvailable()) {
            if (lastLocation == null) {
                return
            }
            if (!requestingLocationUpdates) {
                // Updates are stopped here only when requestingLocationUpdates is false.
                // Completion is reported to LocationPermissionListener.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(
                    LocationPermissionListener(this)
                )
            }
            (mBinding.barView as View).visibility = View.GONE
            if (!addressFetched) {
                // Without a Geocoder backend, addressFetched stays false, so a later call tries
                // again.
                if (!Geocoder.isPresent()) {
                    AppUtils.showToast(
                        requireActivity(),
                        "Geocoder not available please restart your device."
                    )
                    return
                }
                // Collection pauses while the fragment is below STARTED; addressFetched keeps this
                // collector from being added twice for one view.
                lifecycleScope.launchWhenStarted {
                    // uiState is the same flow as weatherState, so the bar is visible exactly
                    // while the weather is Loading.
                    homeViewModel.uiState.collect { state ->
                        (mBinding.barView as View).visibility =
                            if (state is UIState.Loading<*>) View.VISIBLE else View.GONE
                    }
                }
                val viewModel = homeViewModel
                val latitude = lastLocation!!.latitude
                val longitude = lastLocation!!.longitude
                val speedUnit = getString(R.string.kmh)
                // The result is written without setting Loading first. Because weatherState starts
                // as Loading, the progress bar still shows for the first request of a ViewModel.
                viewModel.viewModelScope.launch {
                    viewModel.weatherState.value =
                        viewModel.apiRepository.getWeather(latitude, longitude, getString(R.string.weather_api_key)) as UIState<Any>
                }
                // This is set before the lookup starts, so location callbacks arriving in the
                // meantime do not repeat both requests.
                addressFetched = true
                // The address result comes back through AddressResultCallback on the fragment's
                // lifecycleScope, given to addressLookup.
                addressLookup.getAddress(
                    lastLocation!!.latitude,
                    lastLocation!!.longitude,
                    AddressResultCallback(this, 6)
                )
            }
        }
    }

    /** Shows the weather state (progress, temperature, city, date, icon) on the card as it changes. */
    fun initViews() {
        // The collection ends with the view. Because weatherState is a StateFlow, the current
        // value, Loading at first, is delivered right away.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.weatherState.collect(HomeWeatherCollector(this@HomeFragment))
        }
    }

    /** The connectivity check fetchAddress asks before looking anything up. */
    val internetChecker: NetworkChecker
        get() = networkChecker

    /** Reverse-geocodes the location for the card's address line; its lookup is cancelled in onDestroyView. */
    val addressLookup: AddressLookup by lazy {
        // This is created on first access, with the application context and the fragment's own
        // lifecycleScope rather than the view's.
        AddressLookup().also {
            it.context = requireContext().applicationContext
            it.coroutineScope = lifecycleScope
        }
    }

    fun startClockUpdates() {
        try {
            // The runnable is kept in a field so onDestroyView can remove exactly this instance
            // from the handler.
            clockRunnable = HomeActionRunnable(this, 0)
            handler.post(clockRunnable!!)
        } catch (_: Exception) {
        }
    }
}
