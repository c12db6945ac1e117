// Stand-ins for the Mobile Ads SDK's internal scheduled / interruptible tasks (renamed
// adwork.ScheduledTask and adwork.InterruptibleTask).
package adwork

class ScheduledTask(private val task: Runnable) {
    fun runNow() = task.run()
}

open class InterruptibleTask(private val task: Runnable) {
    @Volatile
    var runner: Thread? = null

    fun runTask() {
        try {
            task.run()
        } finally {
            runner = null
        }
    }

    /** Cancels the task by interrupting the thread running it. */
    fun interrupt() {
        runner?.interrupt()
    }

    companion object {
        @JvmStatic
        fun setRunner(task: InterruptibleTask, thread: Thread) {
            task.runner = thread
        }
    }
}
