/*
 * Builds a fragment's view from a binding factory and exposes that one binding to subclasses
 * through several accessors, all backed by the viewBinding field. onCreateView passes the inflater
 * to the factory, stores the result and returns its root, so the accessors only hold a binding
 * after that call.
 */
package app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads2.BaseAdFragment
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ui.timer.TimerBindingInflater

abstract class BindingFragment<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> ViewBinding? = TimerBindingInflater.INFLATE
) : BaseAdFragment() {

    /**
     * Set in onCreateView. Nothing here ever sets it back to null.
     */
    var viewBinding: VB? = null

    /**
     * Unchecked cast that returns whatever the field currently holds.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBinding(): VB = viewBinding as VB

    /** The same binding under the names subclasses use. */
    val binding: VB
        @JvmName("requireViewBinding") get() = getBinding()

    /**
     * Read-write alias of viewBinding, so assigning here changes what binding and getBinding
     * return.
     */
    var _binding: VB?
        get() = viewBinding
        set(value) { viewBinding = value }

    /** The host activity's shared view model. */
    val mainViewModel: com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel
        get() = androidx.lifecycle.ViewModelProvider(requireActivity())[com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel::class.java]

    /**
     * Final, so subclasses cannot change how the view is inflated. The container is not passed to
     * the factory.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast is unchecked, so a binding of a different ViewBinding type is not rejected at
        // this point.
        viewBinding = bindingFactory.invoke(inflater) as VB?
        if (viewBinding == null) {
            // A null from the factory fails fast instead of returning no view.
            throw IllegalArgumentException("Binding cannot be null")
        }
        return getBinding().root
    }
}
