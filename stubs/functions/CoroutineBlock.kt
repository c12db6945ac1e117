// Stand-in name for the suspend block type of kotlinx-coroutines' startCoroutineCancellable (AlarmUtils).
package functions

typealias CoroutineBlock = suspend (Any?) -> Any?
