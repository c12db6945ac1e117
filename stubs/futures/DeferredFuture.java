// Stand-in for the ListenableFuture that measurement/MeasurementManagerImpl returns: a settable future built on
// guava's AbstractFuture, and kotlinx-coroutines-guava's asListenableFuture (not on the class path) that forms it
// from a Deferred.
package futures;

import com.google.common.util.concurrent.AbstractFuture;

public class DeferredFuture<T> extends AbstractFuture<T> {
    public boolean complete(T value) {
        return set(value);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }

    /** kotlinx-coroutines-guava's asListenableFuture (measurement/MeasurementManagerImpl): completes with the deferred. */
    public static <T> DeferredFuture<T> asListenableFuture(kotlinx.coroutines.Deferred<? extends T> deferred) {
        DeferredFuture<T> future = new DeferredFuture<>();
        deferred.invokeOnCompletion(error -> {
            if (error != null) {
                if (error instanceof java.util.concurrent.CancellationException) {
                    future.cancel(false);
                } else {
                    future.fail(error);
                }
            } else {
                future.complete(deferred.getCompleted());
            }
            return kotlin.Unit.INSTANCE;
        });
        return future;
    }
}
