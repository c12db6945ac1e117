// Stand-in for Play Core's remote-task runnables: kind 1 sends completeUpdate to the update
// service, kind 2 runs the wrapped request on the connection's thread.
package support

import errors.UpdateException
import tasks.TaskCompletion

class UpdateRunnable(
    val target: Any?,
    val task: TaskCompletion,
    val callbackTask: TaskCompletion,
    val payload: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (payload as Runnable).run()
            // No Play Store service answers here, so the request fails as "API not available".
            else -> task.trySetException(UpdateException(-9))
        }
    }
}
