// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.Waiter (private there); only named as a
// parameter type by AlarmUtils' abstract atomic-helper methods, which nothing implements.
package futures

class FutureWaiter {
    @JvmField var thread: Thread? = null
    @JvmField var next: FutureWaiter? = null
}
