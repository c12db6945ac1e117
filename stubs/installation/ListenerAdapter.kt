// Stand-in for the play-services-tasks completion listener (library internal) that
// installation.DispatchRunnable kind 0 attaches: hands the finished task's result or exception on
// to the completion source.
package installation

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ListenerAdapter(private val kind: Int, private val target: w3.l_2<Any?>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when {
            task.isCanceled -> target.a(java.util.concurrent.CancellationException("Task was cancelled"))
            task.isSuccessful -> target.b(task.result)
            else -> target.a(task.exception ?: RuntimeException("Task failed"))
        }
    }
}
