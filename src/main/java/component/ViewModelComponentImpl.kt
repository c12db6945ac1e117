package component

import app.di.viewmodel.ViewModelMapEntryPoint
import app.injection.ActivityRetainedComponentImpl
import app.injection.SingletonComponentImpl
import app.injection.SwitchingProvider
import dagger.hilt.internal.GeneratedComponent

/**
 * Built for each view model the factory creates; its providers build a new view model on every
 * get() (view models are not shared).
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
) : GeneratedComponent, ViewModelMapEntryPoint {
    @JvmField val countryViewModelProvider = SwitchingProvider(singletonComponent, 0, 1)
    @JvmField val detailsViewModelProvider = SwitchingProvider(singletonComponent, 1, 1)
    @JvmField val favoriteCountriesViewModelProvider = SwitchingProvider(singletonComponent, 2, 1)
    @JvmField val homeViewModelProvider = SwitchingProvider(singletonComponent, 3, 1)
    @JvmField val reminderViewModelProvider = SwitchingProvider(singletonComponent, 4, 1)
}
