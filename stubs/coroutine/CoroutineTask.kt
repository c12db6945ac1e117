// Stand-in name for kotlin.coroutines.Continuation as used by AlarmUtils.startCoroutineCancellable
// (kotlinx-coroutines' startCoroutineCancellable, library code nothing calls).
package coroutine

typealias CoroutineTask = kotlin.coroutines.Continuation<Any?>
