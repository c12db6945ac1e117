package app.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.InterstitialAdManager
import app.ads2.NativeAdLoader
import app.alarm.AlarmDao
import app.billing2.BillingManager
import app.common.NetworkChecker
import app.injection.ActivityComponentHolder
import app.injection.ActivityComponentImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel
import holder.ViewModelFactoryHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Base of every fragment. It holds the app-wide objects the fragment is injected with
 * ([inject], run by the subclass when it is attached) and the fragment's component, built from
 * its host activity's. The fragment's ad slot is paused with the fragment and released when it
 * is destroyed; [hideAd] is for subclasses that drop their slot's pending callback.
 *
 * Fragments name the same injected objects differently; the alias properties below read and
 * write the same fields.
 */
abstract class BaseFragment : Fragment() {

    /** The host activity's view-model wiring (see [getDefaultViewModelProviderFactory]). */
    @JvmField var viewModelFactory: ViewModelFactoryHolder? = null

    /** The app-wide coroutine scope. */
    lateinit var appRepository: CoroutineScope
    lateinit var fragmentContext: FragmentActivity
    lateinit var adsController: AlarmDao
    lateinit var interstitialController: InterstitialAdManager
    lateinit var nativeAdController: NativeAdLoader
    lateinit var liveChecks: AlarmViewModel
    lateinit var networkChecker: NetworkChecker
    lateinit var billingManager: BillingManager

    /** False while the fragment's ad slot is in use; true once it is paused, hidden or released. */
    @JvmField var adAvailable: Boolean = false
    @JvmField var isReady: Boolean = false
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())

    private var fragmentComponent: ActivityComponentHolder? = null

    /** Copies the injected objects from [generatedComponent] into the fields (runs once). */
    abstract fun inject()

    abstract fun releaseAd()

    abstract fun hideAd()

    abstract fun pauseAd()

    /** This fragment's component, built from the host activity's component on first use. */
    open fun generatedComponent(): Any {
        fragmentComponent?.let { return it }
        val host = requireActivity() as BaseActivity
        val activityComponent = host.generatedComponent() as ActivityComponentImpl
        return ActivityComponentHolder(activityComponent.singletonComponent, activityComponent, this)
            .also { fragmentComponent = it }
    }

    fun c(): Any = generatedComponent()

    fun requireImpl(): Any = generatedComponent()

    /** View models the component builds come from it; any other class from the default factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val holder = viewModelFactory
                ?: (generatedComponent() as ActivityComponentHolder).activityComponent.createViewModelFactory()
            return holder.createFactory(requireActivity(), super.defaultViewModelProviderFactory)
        }

    override fun onPause() {
        pauseAd()
        super.onPause()
    }

    override fun onDestroy() {
        releaseAd()
        super.onDestroy()
    }

    // ---- the same objects under the names other fragments use ----

    var appScope: CoroutineScope
        get() = appRepository
        set(value) { appRepository = value }

    var hostActivity: FragmentActivity
        get() = fragmentContext
        set(value) { fragmentContext = value }

    val fragmentActivity: FragmentActivity
        get() = fragmentContext

    fun hostActivity(): FragmentActivity = fragmentContext

    var alarmDao: AlarmDao
        get() = adsController
        set(value) { adsController = value }

    var interstitialAdManager: InterstitialAdManager
        get() = interstitialController
        set(value) { interstitialController = value }

    var nativeAdLoader: NativeAdLoader
        get() = nativeAdController
        set(value) { nativeAdController = value }

    var alarmViewModel: AlarmViewModel
        get() = liveChecks
        set(value) { liveChecks = value }
}
