// Stand-in for a background executor's worker marker (renamed background.BackgroundWorker):
// each worker thread flags itself in isWorkerThread.
package background

class BackgroundWorker {
    @JvmField
    val isWorkerThread: ThreadLocal<Boolean> = ThreadLocal()
}
