package app.injection

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import component.ComponentOwner
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * The component that outlives configuration changes of one activity: BaseActivity keeps it in a
 * [Holder] view model, so a rotated activity gets the same one back.
 */
class ActivityRetainedComponentImpl(@JvmField val singletonComponent: SingletonComponentImpl) {

    /** Cleared when the activity is finished for good. */
    @JvmField val lifecycle: RetainedLifecycleImpl = RetainedLifecycleImpl()

    /** Keeps the retained component in the activity's ViewModelStore. */
    class Holder : ViewModel() {
        @JvmField var component: ActivityRetainedComponentImpl? = null

        override fun onCleared() {
            component?.lifecycle?.dispatchOnCleared()
        }
    }

    companion object {
        /**
         * The component of [activity]: the app-wide one from the application, the retained one
         * kept across configuration changes, and the activity itself.
         */
        @JvmStatic
        fun activityComponent(activity: ComponentActivity): ActivityComponentImpl {
            val singleton = (activity.application as ComponentOwner).generatedComponent() as SingletonComponentImpl
            val holder = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[Holder::class.java]
            val retained = holder.component ?: ActivityRetainedComponentImpl(singleton).also { holder.component = it }
            return ActivityComponentImpl(singleton, retained, activity)
        }
    }
}
