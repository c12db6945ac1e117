// Stand-in for kotlinx-coroutines' ThrowingCollector (renamed y0_2): any emit rethrows [error],
// so an onCompletion action cannot emit after a failure.
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class y0_2<T>(@JvmField val error: Throwable) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw error
    }
}
