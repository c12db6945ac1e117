// Stand-in for a library task executor that ReceiverDispatcher kind 7 (library code) wakes on a broadcast: it
// runs its pending work on a shared pool.
package app.task

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class TaskExecutor {
    val pending = java.util.concurrent.ConcurrentLinkedQueue<Runnable>()

    fun drain() {
        while (true) {
            val task = pending.poll() ?: return
            task.run()
        }
    }

    companion object {
        @JvmField
        val pool: ExecutorService = Executors.newCachedThreadPool()
    }
}
