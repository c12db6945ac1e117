// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture (package-private there): the
// ListenableFuture handed out, backed by a settable delegate; it keeps its completer only weakly.
package futures

import com.google.common.util.concurrent.ListenableFuture
import java.lang.ref.WeakReference

class SafeListenableFuture<V> private constructor(
    completer: FutureCompleter<V>,
    @JvmField val delegate: SettableResolvableFuture<V>,
) : ListenableFuture<V> by delegate {
    @JvmField val completerRef = WeakReference(completer)

    constructor(completer: FutureCompleter<V>) : this(completer, SettableResolvableFuture())
}
