/*
 * Turns MeasurementManager callbacks into suspend functions. For the status query and the app
 * source and trigger registrations, the suspended continuation goes to a
 * ContinuationResultReceiver, the outcome receiver the manager calls back, with an
 * InlineExecutor(0) as its executor. Each of these calls therefore stays suspended until that
 * receiver acts. The deletion and web variants take their argument but only call RequestConverter.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.outcome.ContinuationResultReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * Needs a device that provides MeasurementManager. The property is non-null, so a null from
     * getSystemService fails construction.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(clockDrawer: ClockDrawer) {
        suspendCancellableCoroutine<Any> {
            // Does not return
            RequestConverter.deletion()
        }
    }

    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(InlineExecutor(0), ContinuationResultReceiver(continuation))
    }

    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, inputEvent, InlineExecutor(0), ContinuationResultReceiver(continuation))
        }
    }

    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(uri, InlineExecutor(0), ContinuationResultReceiver(continuation))
        }
    }

    suspend fun registerWebSource(appFlags: AppFlags) {
        suspendCancellableCoroutine<Any> {
            // Does not return
            RequestConverter.webSource()
        }
    }

    suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            // Does not return
            RequestConverter.webTrigger()
        }
    }
}
