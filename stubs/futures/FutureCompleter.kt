// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (package-private constructor
// there): holds the future it settles, a debug tag and the cancellation future.
package futures

class FutureCompleter<V> {
    @JvmField var tag: Any? = null
    @JvmField var future: SafeListenableFuture<V>? = null
    @JvmField var resolvableFuture: SettableResolvableFuture<Void?>? = null
    @JvmField var cancellationFuture: SettableResolvableFuture<Void?>? = null
    @JvmField var attempted = false
}
