// Stand-in for androidx.concurrent.futures.ResolvableFuture: a future completed from outside. Hands on to
// Guava's AbstractFuture, which is on the class path.
package futures

import com.google.common.util.concurrent.AbstractFuture

class SettableResolvableFuture<V> : AbstractFuture<V>() {
    public override fun set(value: V): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
