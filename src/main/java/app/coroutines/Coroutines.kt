package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

/**
 * Coroutine helpers of the DI graph.
 */
object Coroutines {
    /** A scope on [dispatcher] whose children fail independently. */
    @JvmStatic
    fun createScope(dispatcher: CoroutineDispatcher): Scope = Scope(SupervisorJob() + dispatcher)
}
