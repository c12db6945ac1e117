package app.base

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.ads2.NativeAdLoader
import app.alarm.AlarmDao
import app.billing2.BillingManager
import app.clock.ClockCatalog
import app.common.CustomDialog
import app.common.DialogUtils
import app.common.NetworkChecker
import app.consent.ConsentInfoRequester
import app.injection.ActivityComponentImpl
import app.injection.ActivityRetainedComponentImpl
import appcontext.DownloadHelper
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of every screen. It holds the app-wide objects the screen is injected with (filled by the
 * subclass's [initListeners] from [generatedComponent] as soon as a context is available), shows
 * the network-loss dialog while the screen is started, and routes the back key to [initViews]
 * (each screen's back/close action).
 *
 * Screens name the same injected objects differently; the alias properties below read and write
 * the same fields.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var consentManager: ConsentInfoRequester
    lateinit var downloadHelper: DownloadHelper
    @get:JvmName("contextValue")
    lateinit var context: Activity
    lateinit var adsController: AlarmDao
    lateinit var internetController: NetworkChecker
    lateinit var interstitialController: InterstitialAdManager
    lateinit var nativeAdController: NativeAdLoader
    lateinit var productsPurchaseHelper: BillingManager
    lateinit var bannerController: CustomDialog
    lateinit var liveChecks: AlarmViewModel

    /** The screen's name for the network dialog ("SplashActivity" and "PremiumActivity" get none). */
    @JvmField var lastImageUrl: String? = null

    /** The network-state collection started in onCreate. */
    @JvmField var job: Job? = null

    @JvmField val dialogUtils: DialogUtils = DialogUtils()

    private var activityComponent: ActivityComponentImpl? = null

    /** The screen's back/close action. */
    abstract fun initViews()

    /** Copies the injected objects from [generatedComponent] into the fields (runs once). */
    abstract fun initListeners()

    /**
     * This activity's component, built on first use: the app-wide component from the
     * application, the retained component kept across configuration changes, and this activity.
     */
    open fun generatedComponent(): Any {
        activityComponent?.let { return it }
        return ActivityRetainedComponentImpl.activityComponent(this).also { activityComponent = it }
    }

    fun c(): Any = generatedComponent()

    fun requireImpl(): Any = generatedComponent()

    /** View models the component builds come from it; any other class from the default factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (generatedComponent() as ActivityComponentImpl).createViewModelFactory()
            .createFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BaseActivity.handleBackPressed()
            }
        })
        job = lifecycleScope.launch { lifecycleCoroutine(this@BaseActivity) }
    }

    open fun handleBackPressed() {
        initViews()
    }

    // The same two hooks under the names some screens call them by.
    fun inject() = initListeners()

    fun loadInterstitial() = initViews()

    fun showInterstitialAd() = initViews()

    /** Wallpapers loaded from the wallpaper source join the built-in ones. */
    open fun applyImageResponse(list: List<*>) {
        ClockCatalog.extraModels.clear()
        ClockCatalog.extraModels.addAll(list)
        ClockCatalog.isEnabled = true
    }

    /** Where downloaded wallpapers are kept. */
    fun storage(): DownloadHelper = downloadHelper

    // ---- the same objects under the names other screens use ----

    var consentInfoRequester: ConsentInfoRequester
        get() = consentManager
        set(value) { consentManager = value }

    var alarmRepository: DownloadHelper
        get() = downloadHelper
        set(value) { downloadHelper = value }

    var appContextWrapper: DownloadHelper
        get() = downloadHelper
        set(value) { downloadHelper = value }

    var activity: Activity
        get() = context
        set(value) { context = value }

    var injectedActivity: Activity
        get() = context
        set(value) { context = value }

    val currentActivity: Activity
        get() = context

    fun currentActivity(): Activity = context

    fun getContext(): Activity = context

    fun getActivityContext(): Activity = context

    fun activityContext(): Activity = context

    val activityContext: Activity
        @JvmName("activityContextValue") get() = context

    var alarmDao: AlarmDao
        get() = adsController
        set(value) { adsController = value }

    var networkChecker: NetworkChecker
        get() = internetController
        set(value) { internetController = value }

    var interstitialAdManager: InterstitialAdManager
        get() = interstitialController
        set(value) { interstitialController = value }

    var interstitialAdController: InterstitialAdManager
        get() = interstitialController
        set(value) { interstitialController = value }

    var adManager: InterstitialAdManager
        get() = interstitialController
        set(value) { interstitialController = value }

    var adsManager: InterstitialAdManager
        get() = interstitialController
        set(value) { interstitialController = value }

    fun ads(): InterstitialAdManager = interstitialController

    fun interstitialManager(): InterstitialAdManager = interstitialController

    fun getSettingsContext(): Activity = context

    var nativeAdLoader: NativeAdLoader
        get() = nativeAdController
        set(value) { nativeAdController = value }

    var billingManager: BillingManager
        get() = productsPurchaseHelper
        set(value) { productsPurchaseHelper = value }

    var customDialog: CustomDialog
        get() = bannerController
        set(value) { bannerController = value }

    var alarmViewModel: AlarmViewModel
        get() = liveChecks
        set(value) { liveChecks = value }
}
