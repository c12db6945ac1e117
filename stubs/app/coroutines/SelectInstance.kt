// Stand-in for kotlinx.coroutines.selects.SelectInstance (internal to kotlinx-coroutines), the
// type the first commit's select-internals copy (app/coroutines) casts to.
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface SelectInstance<in R> {
    val context: CoroutineContext
}
