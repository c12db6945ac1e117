package app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads2.BaseAdFragment
import base.ViewBindingContract
import ui.timer.TimerBindingInflater

abstract class BindingFragment<VB : ViewBindingContract> : BaseAdFragment() {

    var viewBinding: VB? = null
    val bindingFactory: (LayoutInflater) -> ViewBindingContract? = TimerBindingInflater.INFLATE

    /**
     * Valid only after onCreateView has stored a binding; the cast to VB is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBinding(): VB = viewBinding as VB

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // A null binding throws instead of returning a fragment with no root view.
        viewBinding = bindingFactory.invoke(inflater) as VB?
        if (viewBinding == null) {
            throw IllegalArgumentException("Binding cannot be null")
        }
        return getBinding().getRoot()
    }
}
