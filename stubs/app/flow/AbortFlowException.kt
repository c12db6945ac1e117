// Stand-in for kotlinx.coroutines.flow.internal.AbortFlowException (internal): thrown by a
// collector to end collection early; [owner] is the collector that threw it.
package app.flow

import java.util.concurrent.CancellationException

class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
