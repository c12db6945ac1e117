/*
 * Wraps a lambda as a LiveData Observer that passes every value straight to it, with equals and
 * hashCode following the wrapped lambda, so two wrappers of one lambda compare equal.
 */
package app.grid

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChangeObserver(
    @JvmField val variant: Int,
    @JvmField val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
