// Stand-in for lifecycle's internal DispatchQueue (named androidx.lifecycle.m_2 in the app): a
// queue of runnables drained in order by a().
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

class m_2 {
    @JvmField
    val d: Queue<Runnable> = ArrayDeque()

    /** Runs every queued runnable. */
    fun a() {
        while (true) {
            val next = d.poll() ?: break
            next.run()
        }
    }
}
