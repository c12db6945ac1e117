package measurement

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerImpl(val delegate: F0.d_2) : MeasurementManager2() {

    override fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): futures.DeferredFuture<Unit> {
        // Each call builds its own scope on Dispatchers.Default, so the delegate call runs off the
        // caller's thread. The deferred is handed to futures.DeferredFuture.asListenableFuture to form the returned value.
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.c(attributionSource, inputEvent)
        }
        return futures.DeferredFuture.asListenableFuture(def)
    }

    fun deleteRegistrations(
        deletionRequest: F0.a_2
    ): futures.DeferredFuture<Unit> {
        throw NullPointerException()
    }

    fun getMeasurementStatus(): futures.DeferredFuture<Int> {
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.b()
        }
        return futures.DeferredFuture.asListenableFuture(def)
    }

    fun registerTrigger(trigger: Uri): futures.DeferredFuture<Unit> {
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.d(trigger)
        }
        return futures.DeferredFuture.asListenableFuture(def)
    }

    fun registerWebSource(
        request: F0.e_2
    ): futures.DeferredFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: F0.f_2
    ): futures.DeferredFuture<Unit> {
        throw NullPointerException()
    }
}
