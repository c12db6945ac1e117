// Stand-ins for privacysandbox's MeasurementManager and its request types behind
// measurement/MeasurementManagerImpl: MeasurementManager hands on to the platform's
// android.adservices MeasurementManager (API 33+; no manager means status 0 and nothing sent).
package adservices

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.OutcomeReceiver
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * These request types are empty here, unlike privacysandbox's, where DeletionRequest carries a
 * time range and URIs, and the web registration requests carry their source or trigger parameters.
 */
class DeletionRequest
class WebSourceRegistrationRequest
class WebTriggerRegistrationRequest

class MeasurementManager(private val context: Context) {
    private fun manager(): Any? =
        if (Build.VERSION.SDK_INT >= 33) context.getSystemService(android.adservices.measurement.MeasurementManager::class.java) else null

    /** The measurement API status (0 = disabled). */
    suspend fun getMeasurementApiStatus(): Int {
        val m = manager() as? android.adservices.measurement.MeasurementManager ?: return 0
        if (Build.VERSION.SDK_INT < 33) return 0
        return suspendCancellableCoroutine { cont ->
            m.getMeasurementApiStatus(Runnable::run, object : OutcomeReceiver<Int, Exception> {
                override fun onResult(result: Int) = cont.resume(result)
                override fun onError(error: Exception) = cont.resumeWithException(error)
            })
        }
    }

    /** Registers an attribution source. */
    suspend fun registerSource(source: Uri, event: InputEvent?) {
        val m = manager() as? android.adservices.measurement.MeasurementManager ?: return
        if (Build.VERSION.SDK_INT < 33) return
        suspendCancellableCoroutine<Unit> { cont ->
            m.registerSource(source, event, Runnable::run, object : OutcomeReceiver<Any, Exception> {
                override fun onResult(result: Any) = cont.resume(Unit)
                override fun onError(error: Exception) = cont.resumeWithException(error)
            })
        }
    }

    /** Registers a trigger. */
    suspend fun registerTrigger(trigger: Uri) {
        val m = manager() as? android.adservices.measurement.MeasurementManager ?: return
        if (Build.VERSION.SDK_INT < 33) return
        suspendCancellableCoroutine<Unit> { cont ->
            m.registerTrigger(trigger, Runnable::run, object : OutcomeReceiver<Any, Exception> {
                override fun onResult(result: Any) = cont.resume(Unit)
                override fun onError(error: Exception) = cont.resumeWithException(error)
            })
        }
    }
}
