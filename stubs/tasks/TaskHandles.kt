// Stand-ins for a task completion callback and its task (library internals, renamed tasks.CompleteListener / TaskHandle) that inputcontent/SessionCoordinator implements; no job of the app reaches them.
package tasks

class TaskHandle(@JvmField val task: com.google.android.gms.tasks.Task<*>?) {
    fun isSuccessful(): Boolean = task?.isSuccessful == true
}

interface CompleteListener {
    fun onComplete(task: TaskHandle)
}
