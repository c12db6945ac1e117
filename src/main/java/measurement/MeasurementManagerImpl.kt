package measurement

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerImpl(val delegate: F0.d_2) : MeasurementManagerFutures() {

    override fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): p4.b_2<Unit> {
        // Each call builds its own scope on Dispatchers.Default, so the delegate call runs off the
        // caller's thread. The deferred is handed to F4.v0_2.e to form the returned value.
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.c(attributionSource, inputEvent)
        }
        return F4.v0_2.e(def)
    }

    fun deleteRegistrations(
        deletionRequest: F0.a_2
    ): p4.b_2<Unit> {
        throw NullPointerException()
    }

    fun getMeasurementStatus(): p4.b_2<Int> {
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.b()
        }
        return F4.v0_2.e(def)
    }

    fun registerTrigger(trigger: Uri): p4.b_2<Unit> {
        val def = CoroutineScope(Dispatchers.Default).async {
            delegate.d(trigger)
        }
        return F4.v0_2.e(def)
    }

    fun registerWebSource(
        request: F0.e_2
    ): p4.b_2<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: F0.f_2
    ): p4.b_2<Unit> {
        throw NullPointerException()
    }
}
