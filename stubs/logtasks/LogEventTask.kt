// Stand-in for GMS measurement's log-event task (library internal, renamed logtasks.LogEventTask) scheduled by inputcontent/SessionCoordinator; writes the event to the log; no job of the app reaches it.
package logtasks

import android.os.Bundle
import android.util.Log

class LogEventTask(private val owner: Any, private val origin: String?, private val name: String?, private val params: Bundle?) : Runnable {
    override fun run() {
        Log.v("FA", "Logging event $origin/$name $params")
    }
}
