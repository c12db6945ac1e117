// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (internal to kotlinx-coroutines) as
// the first commit's flow-operator copies (app/flow) use it: a collector bound to the
// collecting coroutine's context that hands emissions on to the downstream collector.
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SafeCollector<T>(
    @JvmField val collector: FlowCollector<T>,
    @JvmField val collectContext: CoroutineContext,
) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector was released and cannot emit" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
