package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide coroutine scope (singleton id 11); it lives as long as the process.
 */
class Scope(override val coroutineContext: CoroutineContext) : CoroutineScope
