// Stand-in for the library runnable ReceiverDispatcher kind 7 posts to TaskExecutor.pool: it drains the
// executor's pending work.
package app.task

class TaskRunnable(private val executor: TaskExecutor, val kind: Int) : Runnable {
    override fun run() = executor.drain()
}
