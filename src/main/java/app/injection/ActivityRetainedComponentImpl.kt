package app.injection

import androidx.lifecycle.ViewModel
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
}
