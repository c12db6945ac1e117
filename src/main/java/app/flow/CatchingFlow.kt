package app.flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] and then runs [transform]. If the upstream fails, [transform]
 * gets the failure and the failure is rethrown. On normal completion it gets `null`
 * and runs on a safe collector.
 */
internal class CatchingFlow<T>(
    upstream: TransformFlow<T>,
    val transform: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {
    val upstream: Flow<T> = upstream

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // The failure reaches transform before the rethrow, so downstream still sees the same
            // exception.
            j0_2.c(y0_2(e), transform, e)
            throw e
        }
        // Reached only when the upstream completed normally, so a failed upstream never also gets
        // the null call.
        val safeCollector = SafeCollector(collector, currentCoroutineContext())
        try {
            safeCollector.transform(null)
        } finally {
            // Released in finally so the safe collector is freed even when transform throws.
            safeCollector.releaseIntercepted()
        }
    }
}
