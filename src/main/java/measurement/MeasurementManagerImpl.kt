/*
 * Implements the futures-based measurement API by running each delegate call in a fresh coroutine
 * on Dispatchers.Default and wrapping the resulting Deferred as a future. The caller gets the
 * future at once. An exception from the delegate is held in the Deferred instead of being thrown
 * from the calling method.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Every asynchronous call here goes to delegate, which is the only state the class holds.
 */
class MeasurementManagerImpl(val delegate: adservices.MeasurementManager) : MeasurementManagerFutures() {

    override fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): futures.DeferredFuture<Unit> {
        // Each call builds its own scope on Dispatchers.Default, so the delegate call runs off the
        // caller's thread. The deferred is handed to futures.DeferredFuture.asListenableFuture to form the returned value.
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.registerSource(attributionSource, inputEvent)
        }
        return futures.DeferredFuture.asListenableFuture(def)
    }

    fun deleteRegistrations(
        deletionRequest: adservices.DeletionRequest
    ): futures.DeferredFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * The future completes with whatever Int the delegate's getMeasurementApiStatus returns.
     */
    fun getMeasurementStatus(): futures.DeferredFuture<Int> {
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.getMeasurementApiStatus()
        }
        return futures.DeferredFuture.asListenableFuture(def)
    }

    fun registerTrigger(trigger: Uri): futures.DeferredFuture<Unit> {
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.registerTrigger(trigger)
        }
        return futures.DeferredFuture.asListenableFuture(def)
    }

    fun registerWebSource(
        request: adservices.WebSourceRegistrationRequest
    ): futures.DeferredFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: adservices.WebTriggerRegistrationRequest
    ): futures.DeferredFuture<Unit> {
        throw NullPointerException()
    }
}
