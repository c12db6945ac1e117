// Stand-ins for privacysandbox's MeasurementManager and its request types (renamed F0.d_2 /
// a_2 / e_2 / f_2) behind measurement/MeasurementManagerImpl: d_2 hands on to the platform's
// android.adservices MeasurementManager (API 33+; no manager means status 0 and nothing sent).
package F0

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.OutcomeReceiver
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class a_2
class e_2
class f_2

class d_2(private val context: Context) {
    private fun manager(): Any? =
        if (Build.VERSION.SDK_INT >= 33) context.getSystemService(android.adservices.measurement.MeasurementManager::class.java) else null

    /** The measurement API status (0 = disabled). */
    suspend fun b(): Int {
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
    suspend fun c(source: Uri, event: InputEvent?) {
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
    suspend fun d(trigger: Uri) {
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
