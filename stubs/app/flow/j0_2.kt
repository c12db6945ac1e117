// Stand-in for kotlinx-coroutines' flow helper (renamed j0_2) that runs an onCompletion action
// for a failed upstream: the action runs on [collector] with the cause; a different failure of
// the action itself gets the cause attached as suppressed.
package app.flow

import kotlinx.coroutines.flow.FlowCollector

object j0_2 {
    @JvmStatic
    suspend fun <T> c(
        collector: FlowCollector<T>,
        action: suspend FlowCollector<T>.(Throwable?) -> Unit,
        cause: Throwable?,
    ) {
        try {
            collector.action(cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
