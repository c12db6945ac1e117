// Stand-in for the kotlinx.coroutines.Deferred that AlarmUtils.asListenableFuture (library code nothing calls)
// adapts: a job that runs a completion handler once it finishes.
package coroutine

interface DeferredJob<V> {
    fun invokeOnCompletion(handler: Any): Any?
}
