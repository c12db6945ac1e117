package app.injection

import android.app.Activity
import app.ads2.LocationStateListener
import alarm.db.AlarmStateListener
import app.ui.main.ConnectivityStateListener
import alarm.listeners.SyncListener
import alarm.listeners.SyncStatusListener
import app.details.flow.ClockAlarmListener
import app.favorite.CountdownListener
import app.feedback.StopwatchListener
import app.listeners.TimerListener
import app.premium.NotificationListener
import app.listeners.ThemeListener
import app.reminder.ui.ViewStateListener
import app.reminder.ui.ViewEventListener
import app.reminder.ui.ViewActionListener
import ui.settings.PreferenceListener
import app.listeners.SearchListener
import app.listeners.FilterListener
import app.listeners.SortListener
import app.wallpaper.WeatherUpdateListener
import app.ui.weather.LocationUpdateListener
import clockwidget.TimeZoneListener
import app.clicks.ClickListener
import app.di.viewmodel.CountryStateListener
import app.listeners.ViewModelStoreOwnerListener
import app.collections.ImmutableMaps
import app.coroutines.Scope
import app.result.MapProviderFactory
import com.bumptech.glide.c_2
import dagger.hilt.android.internal.managers.g_2
import app.ui.main.WorkerFactoryParams

/**
 * This is tied to one Activity. App-wide objects come from singletonComponent; the Activity is
 * only held here.
 */
class ActivityComponentImpl(
    val singletonComponent: SingletonComponentImpl,
    val activityRetainedComponent: ActivityRetainedComponentImpl,
    val activity: Activity
) :
    ConnectivityStateListener, LocationStateListener, SyncListener, SyncStatusListener,
    ClockAlarmListener, CountdownListener, StopwatchListener, TimerListener, NotificationListener,
    ThemeListener, ViewStateListener, ViewEventListener, ViewActionListener, PreferenceListener,
    SearchListener, FilterListener, SortListener,
    WeatherUpdateListener, LocationUpdateListener, TimeZoneListener, ClickListener, AlarmStateListener,
    ViewModelStoreOwnerListener, g_2, CountryStateListener {

    val self: ActivityComponentImpl = this

    override fun createWorkerParams() : WorkerFactoryParams {
        // The application context is used rather than the activity, so the returned params do not
        // keep the Activity reachable.
        val context = singletonComponent.aContext.applicationContext
        c_2.e(context)
        val coroutineScope = singletonComponent.coroutineScopeProvider.get() as Scope
        return WorkerFactoryParams().apply {
            this.context = context
            this.coroutineScope = coroutineScope
        }
    }

    override fun createViewModelFactory() : ActivityHolder {
        // Five fully qualified view model names, each paired with true, match the 5 passed here.
        // Adding a view model means adding its name/true pair here. Renaming a view model class
        // means updating its string.
        return ActivityHolder(19, MapProviderFactory(ImmutableMaps.create(5,
            arrayOf<Any>("com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel",
                true,
                "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.DetailsViewModel",
                true,
                "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel",
                true,
                "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel",
                true,
                "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderViewModel",
                true
            ),
            null)), ActivityHolder(17, singletonComponent, activityRetainedComponent))
    }
}
