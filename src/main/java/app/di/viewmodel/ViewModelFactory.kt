/*
 * Builds ViewModels for a ViewModelProvider in one of two modes, fixed by the constructor. In mode
 * 0 a new view model component is made for each call from the holder's singleton and
 * activity-retained components. The requested class name then picks a provider, and the view
 * model's clear step dispatches the retained lifecycle's onCleared. In mode 1 the class is matched
 * against a list of initializers, and the first match runs. The file-level suppression allows
 * access to members that are internal to other modules, such as ViewModelInitializer's clazz and
 * initializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.common.collect.ImmutableMap
import app.injection.ActivityRetainedComponentImpl
import app.injection.SingletonComponentImpl
import component.ViewModelComponentImpl
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import holder.ViewModelFactoryHolder
import java.io.Closeable
import javax.inject.Provider

/**
 * Factory for creating ViewModels. In mode 0 it resolves Hilt view models through a
 * freshly built view model component; in mode 1 it uses a list of initializers.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory private constructor(
    private val mode: Int,
    private val source: Any,
) : ViewModelProvider.Factory {

    /**
     * Mode 0 needs a holder whose components are the concrete SingletonComponentImpl and
     * ActivityRetainedComponentImpl, or the casts in create throw.
     */
    constructor(holder: ViewModelFactoryHolder) : this(0, holder)

    /**
     * In mode 1 the array order matters, because the first initializer for a class wins.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(1, initializers)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (mode) {
            0 -> {
                // Each call gets its own retained lifecycle, which is tied to the view model
                // created in this call through the Closeable below.
                val lifecycle = RetainedLifecycleImpl()
                val holder = source as ViewModelFactoryHolder
                extras.createSavedStateHandle()
                val component = ViewModelComponentImpl(
                    holder.singletonComponent as SingletonComponentImpl,
                    holder.activityRetainedComponent as ActivityRetainedComponentImpl,
                )
                // The entry point is cast back to the component itself, whose fields supply the
                // providers.
                val entryPoint = EntryPoints.get(component, ViewModelMapEntryPoint::class.java) as ViewModelComponentImpl
                // View model providers keyed by class name
                val viewModelMap = ImmutableMap.of(
                    "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel",
                    entryPoint.countryViewModelProvider,
                    "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.DetailsViewModel",
                    entryPoint.detailsViewModelProvider,
                    "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.FavoriteCountriesViewModel",
                    entryPoint.favoriteCountriesViewModelProvider,
                    "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel",
                    entryPoint.homeViewModelProvider,
                    "com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderViewModel",
                    entryPoint.reminderViewModelProvider,
                )
                // Lookup is by the requested class's fully qualified name. Any class outside the
                // five keys gets a null provider and fails below.
                val provider = viewModelMap[modelClass.name] as Provider<*>?
                val creationCallback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] as Function1<Any?, Any?>?
                EntryPoints.get(component, ViewModelMapEntryPoint::class.java)
                // No view model uses an assisted factory
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
                val created: Any?
                if (assistedFactory == null) {
                    // With no assisted factory, a creation callback in the extras is treated as a
                    // misuse and throws.
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    // A class missing from the map ends here with IllegalStateException instead of
                    // returning null.
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    created = provider.get()
                } else {
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    created = creationCallback.invoke(assistedFactory)
                }
                val viewModel = created as ViewModel
                // When the ViewModel is cleared, its closeables run, which dispatches onCleared to
                // the lifecycle made for it.
                viewModel.addCloseable(Closeable { lifecycle.dispatchOnCleared() })
                return viewModel as T
            }

            else -> {
                val kClass = modelClass.kotlin
                // The search runs over a copy of the array that was passed in.
                val initializers = (source as Array<ViewModelInitializer<*>>).copyOf()
                var match: ViewModelInitializer<*>? = null
                // The match is by exact KClass, so a subclass or superclass of the requested type
                // does not match.
                for (initializer in initializers) {
                    if (initializer.clazz == kClass) {
                        match = initializer
                        break
                    }
                }
                val viewModel = match?.let { it.initializer.invoke(extras) as ViewModel? }
                // Both a missing initializer and an initializer that returns null end in
                // IllegalArgumentException.
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")
                }
                return viewModel as T
            }
        }
    }
}
