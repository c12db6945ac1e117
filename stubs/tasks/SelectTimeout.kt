// Stand-in for kotlinx.coroutines.selects' timeout runnable (internal): when the timeout elapses
// it selects the timeout clause, i.e. stores Unit as the select's result if none was set.
package tasks

import app.coroutines.SelectImpl
import app.coroutines.SelectInstance
import app.coroutines.TimeoutClause

class SelectTimeout(
    private val instance: SelectInstance<*>,
    private val clause: TimeoutClause,
    private val kind: Int,
    private val flag: Boolean,
) : Runnable {
    override fun run() {
        val select = instance as? SelectImpl<*> ?: return
        synchronized(select) {
            if (select.result == null) select.result = Unit
        }
    }
}
