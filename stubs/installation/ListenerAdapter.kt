// Stand-in for the play-services-tasks completion listener (library internal) that
// installation.DispatchRunnable kind 0 attaches: hands the finished task's result or exception on
// to the completion source.
package installation

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class ListenerAdapter(private val kind: Int, private val target: TaskCompletionSource<Any?>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when {
            task.isCanceled -> target.setException(java.util.concurrent.CancellationException("Task was cancelled"))
            task.isSuccessful -> target.setResult(task.result)
            else -> target.setException(task.exception ?: RuntimeException("Task failed"))
        }
    }
}
