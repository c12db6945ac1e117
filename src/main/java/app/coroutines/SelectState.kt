/*
 * Holds one clause's registration within a select: the blocks and objects for registering,
 * processing and cancelling it, plus the handle and index used to undo the registration.
 */
package app.coroutines

import clauses.SelectClause
import handles.IndexedHandle
import scheduling.Disposable

class SelectState(
    @JvmField val selectImpl: SelectImpl<*>,
    @JvmField val ident: Any?,
    @JvmField val registerBlock: (Any?, Any?, Any?) -> Any?,
    @JvmField val processBlock: (Any?, Any?, Any?) -> Any?,
    @JvmField val clauseObject: Any?,
    clauseHandler: SelectClause?,
    @JvmField val cancelBlock: ((Any?, Any?, Any?) -> Any?)?
) {
    @JvmField val clauseHandler: Any? = clauseHandler
    var disposable: Any? = null
    var index = -1

    /**
     * Returns null when there is no cancelBlock; otherwise it calls cancelBlock with the instance,
     * the clause object and param.
     */
    fun tryRegister(param: Any?, instance: SelectInstance<*>): ((Any?) -> Any?)? = cancelBlock?.let { it.invoke(instance, clauseObject, param) as ((Any?) -> Any?)? }

    fun dispose() {
        // Only an IndexedHandle uses index; any other value leaves nothing to dispose.
        when (val d = disposable) {
            is IndexedHandle -> d.onCancellation(index, selectImpl.context)
            is Disposable -> d.dispose()
            else -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiveResult: Any?) = when(clauseObject === SelectConstants.suspendMarker) {
        true -> (clauseHandler as suspend () -> Any?).invoke()
        else -> (clauseHandler as suspend (Any?) -> Any?).invoke(receiveResult)
    }
}
