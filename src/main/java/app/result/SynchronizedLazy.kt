package app.result

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T) : app.result.Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer
    @Volatile var _value: Any? = UNINITIALIZED_VALUE
    val lock: Any = this

    override val value: T
        get() {
            // This reads the volatile field without taking the lock. Once set, the field never
            // goes back to the sentinel, so a set value can be returned directly.
            val v1 = _value
            if (v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }
            // The lock is the instance itself, so other code synchronizing on this object can hold
            // up initialization.
            return synchronized(lock) {
                val v2 = _value
                if (v2 !== UNINITIALIZED_VALUE) {
                    // With double-checked locking the value has to be checked again inside
                    // the synchronized block.
                    @Suppress("UNCHECKED_CAST")
                    v2 as T
                } else {
                    // If the initializer throws, _value keeps the sentinel and the initializer is
                    // kept, so the next read tries again.
                    val newValue = initializer!!.invoke()
                    _value = newValue
                    // Once the value is set, the initializer is cleared so that no reference
                    // to the lambda is kept.
                    initializer = null
                    @Suppress("UNCHECKED_CAST")
                    newValue as T
                }
            }
        }

    override fun isInitialized(): Boolean {
        return _value !== UNINITIALIZED_VALUE
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
