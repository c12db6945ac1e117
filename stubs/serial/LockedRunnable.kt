// Stand-in for a serial executor's slot (renamed serial.LockedRunnable): released after each task.
package serial

import java.util.concurrent.Semaphore

class LockedRunnable(private val permit: Semaphore = Semaphore(1)) {
    fun acquire() = permit.acquire()

    fun release() = permit.release()
}
