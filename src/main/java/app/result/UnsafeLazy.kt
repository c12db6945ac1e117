/*
 * A lazy holder without locking. The first read of value runs initializer, caches the result and
 * drops the lambda. initializer must be set before that read, or !! throws.
 */
package app.result

import java.io.Serializable

class UnsafeLazy<T> : app.result.Lazy<T>, Serializable {
    var initializer: (() -> T)? = null
    var _value: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!.invoke()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean {
        return _value !== UNINITIALIZED_VALUE
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
