/*
 * Builds one kind of object for each (providerType, id) pair on every call to get(). Type 0 covers
 * ids 0 to 21: services, DAOs, the Room database, the Retrofit client and weather API, billing,
 * ads, and location objects. Any other type builds one of five view models. Dependencies are
 * fetched through other providers held by singletonComponent, so one get() can set off a chain of
 * builds. An id outside the handled range throws AssertionError carrying the id.
 */
package app.injection

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.WorkSource
import androidx.lifecycle.ViewModel
import androidx.room.Room
import app.alarm.AlarmDao
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel
import app.ads.InterstitialAdManager
import app.ads2.NativeAdLoader
import app.billing2.BillingManager
import app.common.AppUtils
import appcontext.DownloadHelper
import app.common.CustomDialog
import app.common.NetworkChecker
import app.consent.ConsentInfoRequester
import app.coroutines.CoroutineDispatchers
import app.coroutines.Coroutines
import app.database.CountryDao
import app.database.ReminderDao
import app.result.InstanceProvider
import app.weather.flow.WeatherApi
import app.weather.flow.WeatherRepository
import app.weather.flow.WeatherRepositoryImpl
import app.location.LocationHelper
import com.google.android.gms.location.LocationSettingsRequest
import app.location.PlayServicesConfig
import com.android.billingclient.api.BillingClient
import dagger.internal.Preconditions
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.location.LocationRequest
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.DetailsViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * id only has meaning together with providerType, since ids 0 to 4 appear in both tables.
 */
class SwitchingProvider(val singletonComponent: SingletonComponentImpl, val id: Int, val providerType: Int) :
    InstanceProvider<Any> {
    /**
     * No result is stored in this class, so two calls with the same ids run the construction
     * twice.
     */
    override fun get(): Any {
        if (providerType == 0) {
            return when(id) {
                // checkNotNullFromProvides throws if applicationContext is null, before the object
                // is built.
                0 -> ConsentInfoRequester(singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) })

                1 -> DownloadHelper(singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) })

                2 -> AlarmDao(singletonComponent.connectivityManagerProvider.get() as ConnectivityManager)

                3 -> singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) }
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                4 -> NetworkChecker(singletonComponent.connectivityManagerProvider.get() as ConnectivityManager)

                // Ids 5 and 6 take the same two dependencies, each fetched again from its
                // provider.
                5 -> InterstitialAdManager(singletonComponent.networkCheckerProvider.get() as NetworkChecker, singletonComponent.consentInfoRequesterProvider.get() as ConsentInfoRequester)

                6 -> NativeAdLoader(singletonComponent.networkCheckerProvider.get() as NetworkChecker, singletonComponent.consentInfoRequesterProvider.get() as ConsentInfoRequester)

                // networkChecker receives the object from alarmDaoProvider.
                7 -> {
                    val context = singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) }
                    val internetController = singletonComponent.alarmDaoProvider.get() as AlarmDao
                    BillingManager().apply {
                        networkChecker = internetController
                        try {
                            // A client is built only when the manager has none, with this manager
                            // as the purchases listener, and connect() follows.
                            if (billingClient == null) {
                                billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
                                    .setListener(this).build()
                            }
                            connect()
                        } catch (e: java.lang.Exception) {
                            // billing setup failures are ignored
                        }
                    }
                }
                8 -> CustomDialog()

                9 -> AlarmViewModel()

                10 -> singletonComponent.appContext.applicationContext.let { context ->
                    Preconditions.checkNotNullFromProvides(context)
                    // Opens the database file "city_countries"; allowMainThreadQueries stops Room
                    // from throwing when DAO calls run on the main thread.
                    Room.databaseBuilder(context, AppDb::class.java, "city_countries")
                        .addMigrations(AppDb.schemaVersion)
                        .allowMainThreadQueries()
                        .build()
                        .also { Preconditions.checkNotNullFromProvides(it) }
                }
                // The scope is created over the dispatcher from CoroutineDispatchers.
                11 -> CoroutineDispatchers.dispatcher.let { Coroutines.createScope(it) }

                // The settings request wraps exactly one location request, taken from
                // locationRequestProvider.
                12 -> LocationSettingsRequest(arrayListOf(singletonComponent.locationRequestProvider.get() as LocationRequest), false, false)

                13 -> AppUtils.locationGranted.let {
                    // 100 is the high accuracy priority
                    LocationHelper.validatePriority(100)
                    // Evaluates to 10000, the same value passed for the other timing arguments
                    // below.
                    val maxUpdateDelay = Math.max(0L, 10000L)
                    val workSource = WorkSource(null as WorkSource?)
                    LocationRequest(100, 10000L, 10000L, maxUpdateDelay, Long.MAX_VALUE, Long.MAX_VALUE,
                        Int.MAX_VALUE, 0.0f, true, 10000L, 0, 0, false, workSource, null)
                }
                14 -> {
                    val context = singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) }
                    PlayServicesConfig.apiVersion
                    zzbi(context)
                }
                15 -> {
                    val context = singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) }
                    PlayServicesConfig.apiVersion
                    zzda(context)
                }
                16 -> singletonComponent.appContext.applicationContext.also { Preconditions.checkNotNullFromProvides(it) }
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // The DAO comes from the database built through appDbProvider and throws if that
                // database returns null.
                17 -> (singletonComponent.appDbProvider.get() as AppDb).countryDao().also { Preconditions.checkNotNullFromProvides(it) }

                // The repository gets its WeatherApi through weatherApiProvider, which may in turn
                // build Retrofit.
                18 -> WeatherRepositoryImpl(singletonComponent.weatherApiProvider.get() as WeatherApi)
                19 -> (singletonComponent.retrofitProvider.get() as Retrofit).create(WeatherApi::class.java)

                20 -> Retrofit.Builder().apply {
                    baseUrl(AppUtils.weatherServer?.let { it.trimEnd('/') + "/data/2.5/" } ?: "https://api.openweathermap.org/data/2.5/")
                    // The Gson converter turns JSON response bodies into the types that WeatherApi
                    // methods declare.
                    addConverterFactory(GsonConverterFactory.create())
                }.build()

                // Reads from the same database provider as id 17, so both DAOs use one AppDb
                // setup.
                21 -> (singletonComponent.appDbProvider.get() as AppDb).reminderDao().also { Preconditions.checkNotNullFromProvides(it) }

                else -> throw AssertionError(id)
            }
        }
        // any other provider type builds one of the view models
        val viewModel: ViewModel = when (id) {
            // View models 0 and 2 take CountryDao, 1 and 3 take WeatherRepository, and 4 takes
            // ReminderDao, each fetched through singletonComponent's providers.
            0 -> CountryViewModel(singletonComponent.countryDaoProvider.get() as CountryDao)
            1 -> DetailsViewModel(singletonComponent.weatherRepositoryProvider.get() as WeatherRepository)
            2 -> FavoriteCountriesViewModel(singletonComponent.countryDaoProvider.get() as CountryDao)
            3 -> HomeViewModel(singletonComponent.weatherRepositoryProvider.get() as WeatherRepository)
            4 -> ReminderViewModel(singletonComponent.reminderDaoProvider.get() as ReminderDao)
            else -> throw AssertionError(id)
        }
        return viewModel
    }
}
