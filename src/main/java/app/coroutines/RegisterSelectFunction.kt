/*
 * Registers a select timeout clause. It either completes the select at once or schedules a timeout
 * through the context's delay support.
 */
package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import scheduling.DefaultDelay
import scheduling.DelayProvider
import tasks.SelectTimeout

object RegisterSelectFunction : (Any?, Any?, Any?) -> Any? {
    override fun invoke(timeout: Any?, instance: Any?, ignoredParam: Any?): Any? {
        timeout as TimeoutClause
        instance as SelectInstance<*>
        // A timeMillis of 0 or -5 sets the result to Unit immediately, while 500 schedules a
        // SelectTimeout and keeps its handle in timeoutHandle.
        when {
            timeout.timeMillis <= 0L -> (instance as SelectImpl<*>).result = Unit
            // Falls back to the default delay when the context's interceptor cannot schedule timeouts
            else -> (instance as SelectImpl<*>).run { timeoutHandle = (context[ContinuationInterceptor] as? DelayProvider ?: DefaultDelay).invokeOnTimeout(timeout.timeMillis, SelectTimeout(instance, timeout, 23, false), context) }
        }
        return Unit
    }
}
