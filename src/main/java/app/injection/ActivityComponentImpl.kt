/*
 * Holds the per-activity wiring that ties an activity to the singleton and activity-retained
 * components. It builds objects for activity-level code from singleton-held parts.
 * createWorkerParams gives an AddressLookup the application context and a coroutine scope from the
 * singleton's provider. createViewModelFactory pairs a map of five view-model class names with a
 * second holder that carries both components. Nothing is cached, so every call returns freshly
 * built objects.
 */
package app.injection

import android.app.Activity
import app.collections.ImmutableMaps
import app.coroutines.Scope
import app.result.MapProviderFactory
import dagger.internal.Preconditions
import holder.ViewModelFactoryHolder
import app.ui.main.AddressLookup

class ActivityComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val activity: Activity
) {

    /** Other names callers use for [singletonComponent]. */
    @JvmField val appComponent: SingletonComponentImpl = singletonComponent
    /**
     * Like appComponent, this refers to singletonComponent, not to activityRetainedComponent.
     */
    @JvmField val retainedComponent: SingletonComponentImpl = singletonComponent

    val self: ActivityComponentImpl = this

    fun createWorkerParams() : AddressLookup {
        val context = singletonComponent.appContext.applicationContext
        // Throws before the AddressLookup is built if the application context is null.
        Preconditions.checkNotNullFromProvides(context)
        // The provider is untyped, so this cast throws ClassCastException if it yields anything
        // other than a Scope.
        val coroutineScope = singletonComponent.coroutineScopeProvider.get() as Scope
        return AddressLookup().apply {
            this.context = context
            this.coroutineScope = coroutineScope
        }
    }

    fun createViewModelFactory() : ViewModelFactoryHolder {
        // The array alternates keys and values: five fully qualified view-model class names, each
        // followed by true, matching the count of 5 given to ImmutableMaps.create.
        return ViewModelFactoryHolder(19, MapProviderFactory(ImmutableMaps.create(5,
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
            null)), ViewModelFactoryHolder(17, singletonComponent, activityRetainedComponent))
    }

    /** The view-model factory wiring, as the fragment bases call it. */
    fun viewModelFactory(): ViewModelFactoryHolder = createViewModelFactory()
}
