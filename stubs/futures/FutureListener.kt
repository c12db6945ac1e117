// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.Listener (private there): a runnable with
// its executor, linked in a list. Only named as a parameter type by AlarmUtils' abstract methods.
package futures

import java.util.concurrent.Executor

class FutureListener(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField var next: FutureListener? = null
}
