// Stand-in for kotlinx.coroutines' DefaultDelay (internal): runs timeout blocks on one daemon
// scheduler thread.
package scheduling

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

object DefaultDelay : DelayProvider {
    private val scheduler = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "DefaultDelay").apply { isDaemon = true }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Disposable {
        val future = scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        return Disposable { future.cancel(false) }
    }
}
