// Stand-in for Glide's DiskLruCache: only the journal-error flag the
// app's callback sets is needed.
package cache

class DiskLruCache {
    /** Set when writing the cache journal failed. */
    @JvmField
    var w: Boolean = false
}
