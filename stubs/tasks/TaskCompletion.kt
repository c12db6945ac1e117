// Stand-in for Play Core's TaskCompletionSource: the pending result of a remote request.
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class TaskCompletion {
    private val source = TaskCompletionSource<Void?>()

    val task: Task<Void?> get() = source.task

    fun trySetResult(): Boolean = source.trySetResult(null)

    fun trySetException(e: Exception): Boolean = source.trySetException(e)

    /** Completes the request (inputcontent/SessionCoordinator's remote-call role). */
    fun setResult(result: Any?) = source.setResult(null)
}
