// Stand-in for a disk-cache loader (library internal, renamed cache.CacheLoader) read by inputcontent/SessionCoordinator; no job of the app reaches it.
package cache

class CacheLoader(@JvmField val store: Any, @JvmField val keyHolder: Any) {
    @JvmField
    var prepared = false

    fun prepare(force: Boolean) {
        if (force || !prepared) prepared = true
    }
}
