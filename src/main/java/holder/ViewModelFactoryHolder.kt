package holder

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.viewmodel.ViewModelFactory
import app.result.MapProviderFactory

/**
 * Two holders of the view-model wiring, chosen by kind:
 * - 17: the components the view-model factory builds from ([singletonComponent],
 *   [activityRetainedComponent]);
 * - 19: the names of the view models the component builds (first) and the kind-17 holder (second);
 *   [createFactory] routes those names to [ViewModelFactory] and everything else to the default
 *   factory.
 */
class ViewModelFactoryHolder(@JvmField val kind: Int, first: Any, second: Any?) {

    @JvmField val singletonComponent: Any? = if (kind == 17) first else null
    @JvmField val activityRetainedComponent: Any? = if (kind == 17) second else null
    @JvmField val viewModelKeys: MapProviderFactory<*, *>? = if (kind == 19) first as MapProviderFactory<*, *> else null
    @JvmField val componentHolder: ViewModelFactoryHolder? = if (kind == 19) second as ViewModelFactoryHolder? else null

    /**
     * The factory an activity or fragment hands out by default: component-built view models by
     * class name, any other class through [delegate].
     */
    fun createFactory(activity: Activity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val keys = viewModelKeys?.get()?.keys ?: emptySet<Any?>()
        val hiltFactory = ViewModelFactory(componentHolder ?: this)
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return if (keys.contains(modelClass.name)) hiltFactory.create(modelClass, extras)
                else delegate.create(modelClass, extras)
            }

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (keys.contains(modelClass.name)) hiltFactory.create(modelClass, CreationExtras.Empty)
                else delegate.create(modelClass)
            }
        }
    }
}
