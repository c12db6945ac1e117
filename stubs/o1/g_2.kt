// Stand-in for Glide's DiskLruCache (renamed o1.g_2 in the app): only the journal-error flag the
// app's callback sets is needed.
package o1

class g_2 {
    /** Set when writing the cache journal failed. */
    @JvmField
    var w: Boolean = false
}
