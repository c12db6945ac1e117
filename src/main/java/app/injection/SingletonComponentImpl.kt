package app.injection

import android.app.Service
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import app.ads.InterstitialAdManager
import app.ads2.NativeAdLoader
import app.alarm.AlarmDao
import app.billing2.BillingManager
import app.common.CustomDialog
import app.common.NetworkChecker
import app.consent.ConsentInfoRequester
import app.coroutines.Scope
import app.result.InstanceProvider
import appcontext.DownloadHelper
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import injection.ApplicationInjector
import main.ServiceInjector

/**
 * The application-wide component: one provider per app-level object (the ids of
 * [SwitchingProvider]). Every provider is cached, so each object is built once per process
 * (one Room database, one billing client, one ad manager keeping its loaded ad).
 *
 * Callers name the same providers differently (consentManagerProvider /
 * consentInfoRequesterProvider / consentInfoRequester, ...); the aliases below are the same
 * provider objects.
 */
class SingletonComponentImpl(@JvmField val appContext: Context) : ApplicationInjector, GeneratedComponent,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /** The services' component (Hilt's ServiceComponentManager asks for it): nothing to inject in a service. */
    private object ServiceComponentImpl : ServiceComponent, ServiceInjector

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service): ServiceComponentBuilder = this
        override fun build(): ServiceComponent = ServiceComponentImpl
    }

    /**
     * Builds the instance on the first get() and hands the same one out afterwards
     * (double-checked locking, as dagger's DoubleCheck).
     */
    private class Cached<T>(private var source: InstanceProvider<Any>?) : InstanceProvider<T> {
        @Volatile
        private var instance: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            var result = instance
            if (result === UNSET) {
                synchronized(this) {
                    result = instance
                    if (result === UNSET) {
                        result = source!!.get()
                        instance = result
                        source = null
                    }
                }
            }
            return result as T
        }

        companion object {
            private val UNSET = Any()
        }
    }

    private fun <T> single(id: Int): InstanceProvider<T> = Cached(SwitchingProvider(this, id, 0))

    // id 0
    @JvmField val consentInfoRequesterProvider: InstanceProvider<ConsentInfoRequester> = single(0)
    @JvmField val consentManagerProvider: InstanceProvider<ConsentInfoRequester> = consentInfoRequesterProvider
    @JvmField val consentInfoRequester: InstanceProvider<ConsentInfoRequester> = consentInfoRequesterProvider

    // id 1
    @JvmField val appContextWrapperProvider: InstanceProvider<DownloadHelper> = single(1)
    @JvmField val downloadHelperProvider: InstanceProvider<DownloadHelper> = appContextWrapperProvider
    @JvmField val alarmRepositoryProvider: InstanceProvider<DownloadHelper> = appContextWrapperProvider
    @JvmField val contextWrapper: InstanceProvider<DownloadHelper> = appContextWrapperProvider

    // id 3 (before 2 and 4, which read it)
    @JvmField val connectivityManagerProvider: InstanceProvider<ConnectivityManager> = single(3)

    // id 2
    @JvmField val alarmDaoProvider: InstanceProvider<AlarmDao> = single(2)
    @JvmField val adsControllerProvider: InstanceProvider<AlarmDao> = alarmDaoProvider
    @JvmField val alarmDao: InstanceProvider<AlarmDao> = alarmDaoProvider

    // id 4
    @JvmField val networkCheckerProvider: InstanceProvider<NetworkChecker> = single(4)
    @JvmField val internetControllerProvider: InstanceProvider<NetworkChecker> = networkCheckerProvider
    @JvmField val networkChecker: InstanceProvider<NetworkChecker> = networkCheckerProvider

    // id 5
    @JvmField val interstitialAdManagerProvider: InstanceProvider<InterstitialAdManager> = single(5)
    @JvmField val interstitialControllerProvider: InstanceProvider<InterstitialAdManager> = interstitialAdManagerProvider
    @JvmField val interstitialAdManager: InstanceProvider<InterstitialAdManager> = interstitialAdManagerProvider
    @JvmField val adsManagerProvider: InstanceProvider<InterstitialAdManager> = interstitialAdManagerProvider

    // id 6
    @JvmField val nativeAdLoaderProvider: InstanceProvider<NativeAdLoader> = single(6)
    @JvmField val nativeAdControllerProvider: InstanceProvider<NativeAdLoader> = nativeAdLoaderProvider
    @JvmField val nativeAdLoader: InstanceProvider<NativeAdLoader> = nativeAdLoaderProvider

    // id 7
    @JvmField val billingManagerProvider: InstanceProvider<BillingManager> = single(7)
    @JvmField val productsPurchaseHelperProvider: InstanceProvider<BillingManager> = billingManagerProvider
    @JvmField val billingManager: InstanceProvider<BillingManager> = billingManagerProvider

    // id 8
    @JvmField val customDialogProvider: InstanceProvider<CustomDialog> = single(8)
    @JvmField val bannerControllerProvider: InstanceProvider<CustomDialog> = customDialogProvider
    @JvmField val customDialog: InstanceProvider<CustomDialog> = customDialogProvider

    // id 9
    @JvmField val alarmViewModelProvider: InstanceProvider<AlarmViewModel> = single(9)
    @JvmField val liveChecksProvider: InstanceProvider<AlarmViewModel> = alarmViewModelProvider
    @JvmField val alarmViewModel: InstanceProvider<AlarmViewModel> = alarmViewModelProvider

    // id 10: the Room database (AppDb)
    @JvmField val appDbProvider: InstanceProvider<Any> = single(10)

    // id 11
    @JvmField val coroutineScopeProvider: InstanceProvider<Scope> = single(11)
    @JvmField val appScopeProvider: InstanceProvider<Scope> = coroutineScopeProvider
    @JvmField val appRepositoryProvider: InstanceProvider<Scope> = coroutineScopeProvider
    @JvmField val coroutineScope: InstanceProvider<Scope> = coroutineScopeProvider

    // ids 12..16: location (settings request, request, the two play-services clients, manager)
    @JvmField val locationSettingsProvider: InstanceProvider<Any> = single(12)
    @JvmField val locationRequestProvider: InstanceProvider<Any> = single(13)
    @JvmField val locationClientProvider: InstanceProvider<Any> = single(14)
    @JvmField val fusedLocationClientProvider: InstanceProvider<Any> = single(15)
    @JvmField val locationManagerProvider: InstanceProvider<LocationManager> = single(16)

    // ids 17..21: DAOs, weather
    @JvmField val countryDaoProvider: InstanceProvider<Any> = single(17)
    @JvmField val weatherRepositoryProvider: InstanceProvider<Any> = single(18)
    @JvmField val weatherApiProvider: InstanceProvider<Any> = single(19)
    @JvmField val retrofitProvider: InstanceProvider<Any> = single(20)
    @JvmField val reminderDaoProvider: InstanceProvider<Any> = single(21)
}
