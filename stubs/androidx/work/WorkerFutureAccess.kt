// Adapter for the app's dispatcher kind 17 (Worker.startWork's body, with the worker's result
// future renamed `r`, `i` = set, `j` = setException): hands on to androidx.work's package-private
// Worker.mFuture.
package androidx.work

class WorkerFutureAccess(private val worker: Worker) {
    fun i(result: ListenableWorker.Result) = worker.mFuture.set(result)

    fun j(throwable: Throwable) = worker.mFuture.setException(throwable)
}

val Worker.r: WorkerFutureAccess get() = WorkerFutureAccess(this)
