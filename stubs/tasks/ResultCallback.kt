// Stand-in for the task-completion side of a remote call (TaskCompletionSource), named
// tasks.ResultCallback in the app.
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class ResultCallback {
    private val source = TaskCompletionSource<Any?>()

    val task: Task<Any?> get() = source.task

    fun setResult(result: Any?) = source.setResult(result)

    fun setException(e: Exception) = source.setException(e)

    fun trySetException(e: Exception): Boolean = source.trySetException(e)
}
