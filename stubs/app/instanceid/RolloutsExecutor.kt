// Stand-in for a library executor (Crashlytics' rollouts worker) that library code in the first commit names
// app.instanceid.RolloutsExecutor; it runs tasks one after another. `pager` is read by library code in
// library/version/ComponentHolder (ViewPager2 internals under the same name).
package app.instanceid

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RolloutsExecutor(private val executor: Executor = Executors.newSingleThreadExecutor()) {
    @JvmField var pager: Any? = null

    fun execute(task: Runnable) = executor.execute(task)
}
