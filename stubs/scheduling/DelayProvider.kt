// Stand-in for kotlinx.coroutines.Delay (internal API) as the select-internals copy names it:
// schedules a block after a timeout and returns a handle that cancels it.
package scheduling

import kotlin.coroutines.CoroutineContext

interface DelayProvider {
    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Disposable
}
