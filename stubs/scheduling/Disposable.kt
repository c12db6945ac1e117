// Stand-in for kotlinx.coroutines.DisposableHandle as the select-internals copy names it.
package scheduling

fun interface Disposable {
    fun dispose()
}
