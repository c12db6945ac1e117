package app.ui.weather

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.InterstitialAdManager
import app.base.DeviceLocationFeed
import app.injection.ActivityComponentImpl
import app.injection.ActivityRetainedComponentImpl

/**
 * Base of the weather screen. Unlike BaseActivity it leaves the name `context` to the screen; it
 * injects the interstitial manager ([initListeners], run by InjectorCallback kind 22 once a context
 * is attached), sends back presses to the screen's close action [initViews] and, while started,
 * feeds the device location into the screen's CurrentLocationViewModel.
 */
abstract class ActivityTarget : AppCompatActivity() {

    /** Set once the fields are injected. */
    @JvmField var injected: Boolean = false

    lateinit var adManager: InterstitialAdManager

    private var activityComponent: ActivityComponentImpl? = null

    private val locationFeed by lazy { DeviceLocationFeed(this) }

    /** This screen as the Activity the ads and resources are shown with. */
    val appContext: Activity get() = this

    /** The screen's back/close action. */
    abstract fun initViews()

    /** The back button's name for [initViews]. */
    fun showInterstitialAd() = initViews()

    open fun initListeners() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ActivityComponentImpl
            adManager = component.singletonComponent.interstitialAdManagerProvider.get()
        }
    }

    /** This activity's component, built on first use from the app-wide and the retained component. */
    open fun generatedComponent(): Any {
        activityComponent?.let { return it }
        return ActivityRetainedComponentImpl.activityComponent(this).also { activityComponent = it }
    }

    /** View models the component builds come from it; any other class from the default factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (generatedComponent() as ActivityComponentImpl).createViewModelFactory()
            .createFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                initViews()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        locationFeed.start()
    }

    override fun onStop() {
        locationFeed.stop()
        super.onStop()
    }
}
