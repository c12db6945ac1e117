// Stand-in for a navigation-fragment internal (renamed androidx.navigation.fragment.a_2): m is the
// view-model initializer FragmentNavigator registers, creating the view model that keeps a
// fragment entry's pending transition-completion callback.
package androidx.navigation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    class ClearEntryStateViewModel : ViewModel() {
        var completeTransition: (() -> Unit)? = null

        override fun onCleared() {
            completeTransition?.invoke()
            completeTransition = null
        }
    }

    @JvmField
    val m: Function1<CreationExtras, Any?> = { ClearEntryStateViewModel() }
}
