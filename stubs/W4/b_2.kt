// Stand-in for Firebase components' Provider (renamed W4.b_2) read by installation.DispatchRunnable
// kind 12 (library code no job reaches).
package W4

fun interface b_2<T> {
    fun get(): T
}
