// Stand-ins for Room's internal MultiInstanceInvalidationClient (its service callback) and
// TransactionExecutor, which Room keeps internal: the app's dispatcher reaches them through these.
package roomstandin

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Receives table names another process invalidated. */
open class MultiInstanceInvalidationClient {
    val invalidated = LinkedHashSet<String>()

    open fun notifyInvalidated(tables: Array<String>) {
        invalidated.addAll(tables)
    }
}

/** The service callback: forwards invalidated tables to the client. */
object MultiInstanceInvalidationCallback {
    @JvmStatic
    fun y(client: MultiInstanceInvalidationClient, tables: Array<String>) = client.notifyInvalidated(tables)
}

/** Runs submitted tasks one after another on the given executor. */
class TransactionExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(Runnable { a(command, this) })
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }

    companion object {
        /** Runs the task, then the next queued one. */
        @JvmStatic
        fun a(command: Runnable, executor: TransactionExecutor) {
            try {
                command.run()
            } finally {
                executor.scheduleNext()
            }
        }
    }
}
