// Stand-in for play-services-tasks' Task (renamed w3.k_2) used by installation.DispatchRunnable
// kind 0 (library code no job reaches): wraps a real com.google.android.gms.tasks.Task.
package w3

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

class k_2<T>(@JvmField val task: Task<T>) {
    /** addOnCompleteListener(executor, listener). */
    fun f(executor: Executor, listener: OnCompleteListener<Any?>): k_2<T> {
        @Suppress("UNCHECKED_CAST")
        return k_2(task.addOnCompleteListener(executor, listener as OnCompleteListener<T>))
    }
}
