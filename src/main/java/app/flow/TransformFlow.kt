package app.flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow over [upstream] whose behaviour depends on [mode]:
 * 0 runs [block] on a safe collector before collecting the upstream,
 * 1 collects through a collector built from [block] and ends quietly when that collector aborts,
 * any other mode collects through a collector that wraps the downstream one with [block].
 */
internal class TransformFlow<T>(
    val upstream: Flow<T>,
    val block: suspend FlowCollector<T>.() -> Unit,
    val mode: Int
) : Flow<T> {

    /**
     * The two-argument form always uses mode 0.
     */
    constructor(upstream: Flow<T>, block: suspend FlowCollector<T>.() -> Unit) : this(upstream, block, 0)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            // The block finishes before the upstream starts, so anything it emits reaches the
            // collector first.
            0 -> {
                val safeCollector = SafeCollector(collector, currentCoroutineContext())
                try {
                    safeCollector.block()
                } finally {
                    safeCollector.releaseIntercepted()
                }
                // The upstream goes to the original collector, not the safe one released above.
                upstream.collect(collector)
            }
            1 -> {
                val limitedCollector = J_2(block, collector)
                try {
                    upstream.collect(limitedCollector)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends the flow quietly
                    if (e.owner !== limitedCollector) {
                        throw e
                    }
                }
            }
            else -> upstream.collect(J_2(collector, block))
        }
    }
}
