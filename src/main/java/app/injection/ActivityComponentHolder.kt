package app.injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.result.InstanceProvider
import holder.ViewModelFactoryHolder

/**
 * The component of one fragment: the app-wide and activity components it hangs off, the host
 * activity and the view-model factory wiring. Callers name its parts differently (appModule /
 * singletonComponent / singletonCImpl, activityComponent / activityCImpl, activityProvider /
 * fragmentManagerProvider / fragmentContextProvider); the aliases are the same objects.
 */
class ActivityComponentHolder(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment,
) {
    @JvmField val appModule: SingletonComponentImpl = singletonComponent
    @JvmField val singletonCImpl: SingletonComponentImpl = singletonComponent
    @JvmField val activityCImpl: ActivityComponentImpl = activityComponent

    /** The host activity. */
    @JvmField val activityProvider: InstanceProvider<FragmentActivity> = object : InstanceProvider<FragmentActivity> {
        override fun get(): FragmentActivity = activityComponent.activity as FragmentActivity
    }
    @JvmField val fragmentManagerProvider: InstanceProvider<FragmentActivity> = activityProvider
    @JvmField val fragmentContextProvider: InstanceProvider<FragmentActivity> = activityProvider

    /** The view-model factory wiring of the host activity. */
    @JvmField val factoryProvider: InstanceProvider<ViewModelFactoryHolder> = object : InstanceProvider<ViewModelFactoryHolder> {
        override fun get(): ViewModelFactoryHolder = activityComponent.createViewModelFactory()
    }
}
