// Stand-in for kotlinx-coroutines' operator collectors (renamed J_2) used by TransformFlow:
// built (block, downstream) it runs [block] on the downstream before the first value is handed
// on; built (downstream, block) it hands values on and runs [block] once the first value passed.
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class J_2<T> private constructor(
    private val downstream: FlowCollector<T>,
    private val block: suspend FlowCollector<T>.() -> Unit,
    private val blockFirst: Boolean,
) : FlowCollector<T> {
    private var started = false

    constructor(block: suspend FlowCollector<T>.() -> Unit, downstream: FlowCollector<T>) : this(downstream, block, true)

    constructor(downstream: FlowCollector<T>, block: suspend FlowCollector<T>.() -> Unit) : this(downstream, block, false)

    override suspend fun emit(value: T) {
        if (blockFirst && !started) {
            started = true
            downstream.block()
        }
        downstream.emit(value)
        if (!blockFirst && !started) {
            started = true
            downstream.block()
        }
    }
}
