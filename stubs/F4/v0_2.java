// Stand-in for the emoji2 metadata-loader callback (renamed F4.v0_2) used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package F4;

public abstract class v0_2 {
    public abstract void D(Object metadataRepo);

    public abstract void C(Throwable error);

    /** kotlinx-coroutines-guava's asListenableFuture (measurement/MeasurementManagerImpl): completes with the deferred. */
    public static <T> p4.b_2<T> e(kotlinx.coroutines.Deferred<? extends T> deferred) {
        p4.b_2<T> future = new p4.b_2<>();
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
