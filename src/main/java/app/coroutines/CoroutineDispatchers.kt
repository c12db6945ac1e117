package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers the app-wide scope and background loads run on.
 */
object CoroutineDispatchers {
    /** The app scope's dispatcher. */
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Blocking work (database, network). */
    @JvmField val background: CoroutineDispatcher = Dispatchers.IO
}
