// Stand-in for ComponentActivity's back-invoker hook (renamed backpress.BackHost / BackDispatcher
// in the app): the dispatcher is androidx.activity's OnBackPressedDispatcher.
package backpress

import androidx.activity.OnBackPressedDispatcher

typealias BackDispatcher = OnBackPressedDispatcher

interface BackHost {
    fun addObserverForBackInvoker(dispatcher: BackDispatcher)
}
