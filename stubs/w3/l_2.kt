// Stand-in for play-services-tasks' TaskCompletionSource (renamed w3.l_2) used by
// installation.DispatchRunnable kinds 0 and 11 (library code no job reaches): a = setException,
// b = setResult on a real TaskCompletionSource.
package w3

import com.google.android.gms.tasks.TaskCompletionSource

class l_2<T> {
    @JvmField
    val source = TaskCompletionSource<T>()

    fun a(exception: Exception) = source.setException(exception)

    fun b(result: T?) {
        @Suppress("UNCHECKED_CAST")
        source.setResult(result as T)
    }
}
