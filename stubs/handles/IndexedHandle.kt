// Stand-in for kotlinx.coroutines' Segment (internal) as the select-internals copy names it: a
// registration slot cancelled by index.
package handles

import kotlin.coroutines.CoroutineContext

interface IndexedHandle {
    fun onCancellation(index: Int, context: CoroutineContext)
}
