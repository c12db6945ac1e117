// Stand-in for the task-combining helper of Firebase's fetch code (renamed util.TaskUtils):
// waits for all given tasks to complete.
package util

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class CombinedTask(val task: Task<List<Task<*>>>) {
    fun <R> continueWithTask(executor: Executor, continuation: Continuation<List<Task<*>>, Task<R>>): Task<R> =
        task.continueWithTask(executor, continuation)

    fun addCompleteListener(executor: Executor, listener: OnCompleteListener<List<Task<*>>>): Task<List<Task<*>>> =
        task.addOnCompleteListener(executor, listener)
}

object TaskUtils {
    @JvmStatic
    fun combine(vararg tasks: Task<*>): CombinedTask = CombinedTask(Tasks.whenAllComplete(*tasks))
}
