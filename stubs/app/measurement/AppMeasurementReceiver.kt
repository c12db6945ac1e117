// Stand-in for Google Analytics measurement's receiver state that ReceiverDispatcher's last branch (library
// code) uses: logger, flags and a task queue.
package app.measurement

import java.util.concurrent.Executors

class AppMeasurementReceiver {
    class TaskQueue {
        private val executor = Executors.newSingleThreadExecutor()

        fun enqueue(task: Runnable) {
            executor.execute(task)
        }
    }

    @JvmField val logger = AppMeasurementLogger()
    @JvmField val flags = AppMeasurementFlags()
    @JvmField val taskQueue = TaskQueue()

    companion object {
        @JvmStatic
        fun checkComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
