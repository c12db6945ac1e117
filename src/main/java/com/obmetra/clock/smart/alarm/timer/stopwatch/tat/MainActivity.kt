/*
 * Hosts the main screen: a drawer layout with a toolbar, bottom navigation, a navigation host, and
 * a drawer list of shortcuts plus an upgrade row. onCreate binds the views into generic binding
 * slots and wires billing, the drawer list, navigation and the toolbar. It then handles the
 * notification permission before scheduling the next alarm. Intents from notifications arrive
 * through both onCreate and onNewIntent and share handleNotificationIntent. Back presses branch on
 * the current destination, and billing results come back through setUpdateView.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import androidx.core.app.NotificationManagerCompat
import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.AdActivity2
import app.alarm.AlarmScheduler
import ads.AdPlacement
import app.clock.ui.ItemListAdapter
import app.common.AppUtils
import model.CountryItem
import app.prefs.AppPrefs
import app.ui.binding.RatingCardBinding as DrawerContentBinding
import app.ui.binding.RatingItemBinding
import app.ui.main.DestinationListener
import app.ui.main.MenuListener
import app.ui.main.initDataCoroutine
import adunits.AdUnitIds
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.theme_activity.ThemeActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import util.ViewUtils as MotionUtils

@AndroidEntryPoint
class MainActivity : AdActivity2() {

    lateinit var sharedViewModel: SharedViewModel
    var adapter: ItemListAdapter? = null
    /**
     * Built once by createPermissionDialog. onCreate shows it only while this is still null, so
     * the rationale dialog appears at most once per activity instance.
     */
    @JvmField var permissionDialog: AlertDialog? = null
    /**
     * Filled in onCreate before anything reads it. Going by the casts below, rootView and
     * secondView hold the DrawerLayout, firstView the ad frame, labelView the drawer content
     * binding, barView the bottom navigation and thirdView the toolbar.
     */
    lateinit var mBinding: RatingItemBinding

    /**
     * Besides injection, initListeners also assigns this from the generated component's database
     * provider.
     */
    @Inject
    lateinit var appDatabase: AppDb
    /**
     * Taken from the navigation host in onCreate; it stays null if that host is missing, which is
     * why every navigation call goes through ?.
     */
    var navController: NavController? = null
    /** The toolbar menu's handler; it also reads the premium screen's result. */
    private val menuListener = MenuListener(this, 1)
    /** Launcher of the premium screen for the toolbar's MenuListener. */
    val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), menuListener::onActivityResult)
    /**
     * Result launchers are created as field initializers because they must be registered before
     * the activity reaches STARTED. This one asks for POST_NOTIFICATIONS and hands the grant to
     * onRequestPermissionsResult.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onRequestPermissionsResult)
    /**
     * Opens the app's notification settings from gotoSettings; on return, onNotificationResult
     * checks again whether notifications are enabled.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onNotificationResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the main layout, failing on the first missing view
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val adsView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.adsView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adsView))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.mainContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mainContent))
        // The inflated root is itself the drawer, so a layout whose root is not a DrawerLayout
        // fails here with a cast error. Lookups whose result is discarded, such as mainContent,
        // only check that the view exists.
        val drawerLayout = view as DrawerLayout
        val drawerContent = ViewBindings.findChildViewById<View>(view, R.id.drawerContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.drawerContent))
        ViewBindings.findChildViewById<MaterialCardView>(drawerContent, R.id.drawerCard)
            ?: throw NullPointerException("Missing required view with ID: " + drawerContent.resources.getResourceName(R.id.drawerCard))
        val drawerRoot = drawerContent as ConstraintLayout
        ViewBindings.findChildViewById<ConstraintLayout>(drawerContent, R.id.drawerHeader)
            ?: throw NullPointerException("Missing required view with ID: " + drawerContent.resources.getResourceName(R.id.drawerHeader))
        val actionView = ViewBindings.findChildViewById<LinearLayout>(drawerContent, R.id.drawerAction)
            ?: throw NullPointerException("Missing required view with ID: " + drawerContent.resources.getResourceName(R.id.drawerAction))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(drawerContent, R.id.drawerRecycler)
            ?: throw NullPointerException("Missing required view with ID: " + drawerContent.resources.getResourceName(R.id.drawerRecycler))
        val drawerContentBinding = DrawerContentBinding(drawerRoot, actionView, recyclerView)
        ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.myNavHostFragment)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.myNavHostFragment))
        val navView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.navView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navView))
        ViewBindings.findChildViewById<NavigationView>(view, R.id.navigationView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navigationView))
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbarLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbarLayout))

        // The DrawerLayout is passed twice, so two slots refer to the same drawer.
        mBinding = RatingItemBinding(drawerLayout, adsView, drawerLayout, drawerContentBinding, navView, toolbar)

        setContentView(mBinding.rootView as DrawerLayout)

        // Scoped to this activity, so fragments asking for the activity's SharedViewModel share
        // this instance.
        sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]

        // Every billing change calls setUpdateView. A connected client is asked for purchases
        // right away; otherwise a connection is started first. onResume repeats this same block.
        val billingManager = billingManager
        billingManager.changeListener = { _ -> setUpdateView() }
        billingManager.errorListener = null
        if (billingManager.isConnected) {
            billingManager.queryPurchases()
        } else {
            billingManager.startConnection()
        }

        // When AppUtils.locationGranted is set the drawer row is hidden, so openPremiumScreen
        // cannot be reached from it.
        if (AppUtils.locationGranted) {
            ((mBinding.labelView as DrawerContentBinding).actionView as LinearLayout).visibility = View.GONE
        }

        // Rows are matched by icon resource, not by position or label, so each row's icon must
        // equal one of the branches below.
        val itemClickListener: (CountryItem) -> Unit = { item ->
            // A row leads where it names, by its icon; Lamp has nothing behind it. The drawer closes.
            (mBinding.secondView as DrawerLayout).closeDrawer(GravityCompat.START)
            when (item.iconRes) {
                R.drawable.ic_all_alarm -> navController?.navigate(R.id.alarmFragment, null)
                R.drawable.ic_all_timer -> navController?.navigate(R.id.timerFragment, null)
                R.drawable.ic_all_worldclock -> navController?.navigate(R.id.homeFragment, null)
                R.drawable.ic_all_stopwatch -> navController?.navigate(R.id.stopwatchFragment, null)
                // The weather row goes through the toolbar's menu handler with the action_weather
                // item, so the drawer and the toolbar open weather the same way.
                R.drawable.ic_all_weatherr -> menuListener.onMenuItemClick((mBinding.thirdView as MaterialToolbar).menu.findItem(R.id.action_weather))
                R.drawable.ic_all_themes -> startActivity(Intent(this, ThemeActivity::class.java))
                R.drawable.ic_all_daynight -> {
                    // Flips the stored darkMode flag with an asynchronous write, then makes the
                    // adapter rebind every row.
                    AppPrefs.prefs.edit().putBoolean("darkMode", !AppPrefs.isDarkMode()).apply()
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        adapter = ItemListAdapter(itemClickListener)
        ((mBinding.labelView as DrawerContentBinding).recyclerView as RecyclerView).adapter = adapter

        adapter?.let {
            val context = getContext()
            // Eight rows, in drawer order. Their icons are the keys the click listener above
            // switches on, and a row without a branch there does nothing but close the drawer.
            it.submitList(
                listOf(
                    CountryItem(context.getString(R.string.alarm), R.drawable.ic_all_alarm),
                    CountryItem(context.getString(R.string.timer), R.drawable.ic_all_timer),
                    CountryItem(
                        context.getString(R.string.world_clock),
                        R.drawable.ic_all_worldclock
                    ),
                    CountryItem(
                        context.getString(R.string.weather),
                        R.drawable.ic_all_weatherr
                    ),
                    CountryItem(
                        context.getString(R.string.stopwatch),
                        R.drawable.ic_all_stopwatch
                    ),
                    CountryItem(
                        context.getString(R.string.themes),
                        R.drawable.ic_all_themes
                    ),
                    CountryItem(
                        context.getString(R.string.day_night),
                        R.drawable.ic_all_daynight
                    ),
                    CountryItem(
                        context.getString(R.string.lamp),
                        R.drawable.ic_all_lamp
                    )
                )
            )
        }

        // Hides the soft keyboard whenever the drawer finishes opening.
        val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                AppUtils.hideKeyboard(this@MainActivity, mBinding.rootView as View)
            }
        }

        (mBinding.secondView as DrawerLayout).addDrawerListener(drawerListener)

        ((mBinding.labelView as DrawerContentBinding).actionView as LinearLayout).setOnClickListener {
            // The keyboard is hidden before the premium screen starts, and openPremiumScreen also
            // closes the drawer.
            AppUtils.hideKeyboard(this@MainActivity, mBinding.rootView as View)

            openPremiumScreen()
        }

        // Both ad flags are reset on every creation of this screen.
        AppUtils.adShown = false
        AppUtils.adRequested = false

        // An exception anywhere in this block is swallowed and ends the navigation setup early.
        // The notification permission step after the block still runs.
        try {
            val host: NavHostFragment? =
                supportFragmentManager.findFragmentById(R.id.myNavHostFragment) as? NavHostFragment
            navController = host?.navController

            val topDestinations = setOf(
                R.id.homeFragment,
                R.id.stopwatchFragment,
                R.id.alarmFragment,
                R.id.timerFragment
            )
            AppBarConfiguration(topDestinations)

            // This second lookup is a hard cast, so a missing host throws here and jumps to the
            // catch. By then navController has already been set to null.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.myNavHostFragment) as NavHostFragment
            val bottomNavigationView = mBinding.barView as BottomNavigationView

            val hostNavController = navHostFragment.navController
            bottomNavigationView.setupWithNavController(hostNavController)

            // A launch with returnToApp set opens on the alarm screen through resetToHomeScreen.
            val isBackHome = intent.getBooleanExtra("returnToApp", false)
            if (isBackHome) {
                resetToHomeScreen()
            }
            // Handles the intent that created the activity; later intents come through
            // onNewIntent.
            handleNotificationIntent(intent, "onCreate")

            val binding = mBinding

            // Two listeners run on each destination change: DestinationListener with the binding,
            // then one that copies the destination's label into the toolbar title.
            navController?.addOnDestinationChangedListener(DestinationListener(binding, this))
            navController?.addOnDestinationChangedListener { _, destination, _ ->
                (binding.thirdView as MaterialToolbar).title = destination.label
            }

            (binding.barView as BottomNavigationView)
                .setOnItemSelectedListener { item ->
                    navController?.navigate(item.itemId, null)
                    true
                }

            // An observer object per screen: liveChecks is app-wide, and one shared lambda can't
            // observe for a second main screen.
            liveChecks.liveData.observe(this@MainActivity, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {}
            })

            (mBinding.thirdView as MaterialToolbar).setNavigationOnClickListener { view: View? ->
                (mBinding.secondView as DrawerLayout).openDrawer(GravityCompat.START)
            }

            (mBinding.thirdView as MaterialToolbar)
                .setOnMenuItemClickListener { item ->
                    menuListener.onMenuItemClick(item) || this.onOptionsItemSelected(item)
                }

            // Seeding runs on the IO dispatcher in a scope of its own, not lifecycleScope.
            CoroutineScope(Dispatchers.IO).launch {
                initDataCoroutine(this@MainActivity)
            }
        } catch (e: Exception) {
        }

        // On API 33+ without the permission onCreate returns early, so scheduleNextAlarm is not
        // reached on that launch; the permission callbacks then clear the daily notification (id 1)
        // and schedule the next one once notifications are allowed.
        if (Build.VERSION.SDK_INT >= 33) {
            val hasPermission = ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                // If a rationale is due, the in-app dialog is shown instead of the system prompt,
                // and it leads to settings. If the dialog already exists, onCreate just returns.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                    if (permissionDialog == null) {
                        createPermissionDialog()
                        permissionDialog?.show()
                    }
                    return
                }
                // Without a rationale the system prompt is shown, and the launcher's callback
                // handles the result.
                permissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                return
            }
            // With the permission already granted, or below API 33, notification 1 (null tag) is
            // cleared and the next alarm is scheduled straight away.
            NotificationManagerCompat.from(getContext()).cancel(null, 1)
        } else {
            NotificationManagerCompat.from(getContext()).cancel(null, 1)
        }

        AlarmScheduler.scheduleNextAlarm(getContext())
    }

    /**
     * Navigates up within the navigation graph first and falls back to the default up handling
     * when that reports false.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController?.navigateUp()!! || super.onSupportNavigateUp()
    }

    /**
     * Reads the FromNotification extra: AlarmNoti shows the alarm screen through a coroutine on
     * lifecycleScope, and WeatherNoti starts WeatherActivity. Any other value, or no extras at
     * all, changes nothing.
     */
    fun handleNotificationIntent(intent: Intent, tag: String) {

        val bundle = intent.extras
        if (bundle != null) {
            val fromNotification = bundle.getString("FromNotification")

            if (fromNotification == "AlarmNoti") {
                lifecycleScope.launch {
                    resetToHomeScreen()
                }
            } else if (fromNotification == "WeatherNoti") {
                startActivity(
                    Intent(
                        this@MainActivity,
                        WeatherActivity::class.java
                    )
                )
            }

            val dismiss = bundle.getBoolean("isDismissNotification")

            if (dismiss) {
                lifecycleScope.launch {
                }
            }
        }
    }

    /**
     * Billing is hooked up and refreshed again on each resume, so purchases made elsewhere reach
     * setUpdateView.
     */
    override fun onResume() {
        super.onResume()

        val billingManager = billingManager
        billingManager.changeListener = { _ -> setUpdateView() }
        billingManager.errorListener = null
        if (billingManager.isConnected) {
            billingManager.queryPurchases()
        } else {
            billingManager.startConnection()
        }

        if (com.bumptech.glide.d_2.a_3) {
            com.bumptech.glide.d_2.a_3 = false
        }
    }

    /**
     * Back behaviour depends on the current destination: the home screen shows an exit sheet, the
     * add screen shows an interstitial and then goes home, and any other screen goes home. With no
     * controller or no current destination, back does nothing.
     */
    override fun handleBackPressed() {
        val navController = navController
        if (navController != null) {
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                Log.d("mainlog", "handleBackPressed1: " + "destination " + currentDestination.label)

                when (currentDestination.id) {
                    R.id.homeFragment -> {
                        try {
                            // Exit dialog with rating and native ad
                            val dialog = BottomSheetDialog(this)
                            // Going by the casts, the sheet binding's rootView is the ad frame,
                            // barView a container made visible, thirdView the rating bar, and
                            // secondView and labelView the two text buttons. firstView is the
                            // sheet's root.
                            val dialogBinding = RatingItemBinding.inflateCard(
                                layoutInflater
                            )

                            val adsView = dialogBinding.rootView as LinearLayout
                            if (AppUtils.locationGranted) {
                                adsView.visibility = View.GONE
                            } else {
                                // The bottom ad is destroyed before the exit native ad is loaded
                                // into the sheet's frame.
                                destroyBottomAd()
                                loadNativeAd(
                                    AdUnitIds.ExitNative,
                                    AdPlacement.exitNativeEnabled,
                                    AdPlacement.exitNativeMediaEnabled,
                                    adsView
                                )
                            }

                            (dialogBinding.barView as RelativeLayout).visibility = View.VISIBLE
                            // Once RateValue is stored as true, the rating bar is hidden;
                            // otherwise it starts at zero stars.
                            val alreadyRated: Boolean = AppPrefs.prefs.getBoolean("RateValue", false)

                            val ratingBar = dialogBinding.thirdView as RatingBar
                            if (alreadyRated) {
                                ratingBar.visibility = View.GONE
                            } else {
                                ratingBar.rating = 0f
                            }
                            ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar?, value: Float, fromUser: Boolean ->
                            }

                            (dialogBinding.secondView as TextView).setOnClickListener { v: View? ->
                                dialog.cancel()
                                // Both buttons close the sheet and then finish every activity in
                                // this task.
                                finishAffinity()
                            }

                            (dialogBinding.labelView as TextView).setOnClickListener { v: View? ->
                                dialog.cancel()
                                finishAffinity()
                            }

                            dialog.setContentView(dialogBinding.firstView as LinearLayout)

                            dialog.window?.setBackgroundDrawable(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.transparent
                                    )
                                )
                            )

                            // Tapping outside or pressing back dismisses the sheet and leaves the
                            // app on the home screen.
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.setCancelable(true)
                            dialog.show()
                        } catch (e: Exception) {
                        }
                    }

                    R.id.addFragment -> {
                        // Navigation home happens in the callback, that is, after the interstitial
                        // step finishes.
                        adsManager.showInterstitial(
                            getContext(),
                            AdPlacement.interAddCountryEnabled,
                            AdUnitIds.interAddCountry
                        ) {
                            try {
                                this.navController?.navigate(R.id.homeFragment, null)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    else ->
                        try {
                            this.navController?.navigate(R.id.homeFragment, null)
                        } catch (e: Exception) {
                        }
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its only button leads to the
     * notification settings.
     */
    fun createPermissionDialog() {
        val builder = AlertDialog.Builder(getContext())
        builder.setCancelable(false).setTitle("Notification Permission")
            .setMessage("Please enable notification permission from settings")
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog: DialogInterface?, which: Int -> this.gotoSettings() }
        permissionDialog = builder.create()
    }

    /**
     * Notification 1 is cleared whether or not the user allowed notifications; once allowed, the
     * daily notifications are scheduled.
     */
    private fun onRequestPermissionsResult(isPermissionGranted: Boolean?) {
        // Runs for a grant, a denial or a null result alike. Only an explicit true schedules the
        // next alarm.
        NotificationManagerCompat.from(getContext()).cancel(null, 1)
        if (isPermissionGranted == true) AlarmScheduler.scheduleNextAlarm(getContext())
    }

    /**
     * NO_HISTORY keeps the settings screen off the back stack, and EXTRA_APP_PACKAGE opens the
     * page for this app's own notifications.
     */
    private fun gotoSettings() {
        val myAppSettings = Intent(
            Settings.ACTION_APP_NOTIFICATION_SETTINGS
        ).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        myAppSettings.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
        activityResultLauncher.launch(myAppSettings)
    }

    /**
     * The result code is ignored; the current notification setting alone decides whether the next
     * alarm is scheduled.
     */
    private fun onNotificationResult(result: androidx.activity.result.ActivityResult?) {
        NotificationManagerCompat.from(getContext()).cancel(null, 1)
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) AlarmScheduler.scheduleNextAlarm(getContext())
    }

    /**
     * Shows the alarm screen: the toolbar is shown and titled Alarm, the ad frame is hidden,
     * navigation moves to alarmFragment, and the bottom bar's selection is set to match.
     */
    fun resetToHomeScreen() {
        val binding = mBinding
        val toolbar = binding.thirdView as Toolbar
        MotionUtils.show(toolbar)
        toolbar.setTitle(getString(R.string.alarm))

        val adsView = binding.firstView as LinearLayout
        MotionUtils.hide(adsView)

        navController?.navigate(R.id.alarmFragment, null)

        (binding.barView as BottomNavigationView).setSelectedItemId(R.id.alarmFragment)
    }

    /**
     * Intents delivered to the running activity go through the same notification handling as the
     * launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleNotificationIntent(intent, "onNewIntent")
    }

    /**
     * Billing reported a change. Once the app is paid (AppUtils.locationGranted) the ad frame and
     * the drawer's upgrade row are hidden, as onCreate hides the row for a paid start.
     */
    fun setUpdateView() {
        // Posts to the UI thread, so billing can call this from any thread. Nothing is shown again
        // when AppUtils.locationGranted is false.
        runOnUiThread {
            if (AppUtils.locationGranted) {
                (mBinding.firstView as LinearLayout).visibility = View.GONE
                ((mBinding.labelView as DrawerContentBinding).actionView as LinearLayout).visibility = View.GONE
            }
        }
    }

    /** The base injection, then the Room database that the city seeding reads. */
    override fun initListeners() {
        super.initListeners()
        // The base class's setup has to run first. The database is then taken from the generated
        // component's singleton provider, replacing the injected value.
        appDatabase = (generatedComponent() as app.injection.ActivityComponentImpl).singletonComponent.appDbProvider.get() as AppDb
    }

    /** The drawer's upgrade row (hidden once paid): opens the premium screen. */
    fun openPremiumScreen() {
        (mBinding.secondView as DrawerLayout).closeDrawer(GravityCompat.START)
        // PremiumActivity is started with a plain startActivity, not through premiumLauncher, so
        // menuListener gets no result from this path.
        startActivity(Intent(this, com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity::class.java))
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
