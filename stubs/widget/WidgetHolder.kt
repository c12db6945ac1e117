// Stand-in for Firebase Remote Config's fetch handler state (renamed widget.WidgetHolder): the
// throttling metadata, the installation-id provider and the executor of a config fetch.
package widget

import android.os.Handler
import android.os.Looper
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BackoffMetadata(@JvmField val retryAfter: Date)

class FetchMetadata {
    @Volatile
    private var backoff = BackoffMetadata(Date(0L))

    fun backoff(): BackoffMetadata = backoff

    fun setBackoff(retryAfter: Date) {
        backoff = BackoffMetadata(retryAfter)
    }
}

class WidgetHolder(val idProvider: Any, private val fetchTask: Runnable) {
    val metadata = FetchMetadata()
    val executor: Executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())
    private var enabled = true

    fun canMakeRequest(): Boolean = enabled

    /** Runs the fetch again once the back-off time has passed. */
    fun scheduleRetry() {
        val delay = (metadata.backoff().retryAfter.time - System.currentTimeMillis()).coerceAtLeast(0L)
        handler.postDelayed(fetchTask, delay)
    }

    fun disable() {
        enabled = false
    }
}
