// Stand-in for the direct executor the measurement client copy hands the platform
// (androidx.privacysandbox.ads uses Runnable::run): runs each task on the calling thread.
package app.measurement

import java.util.concurrent.Executor

class InlineExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
