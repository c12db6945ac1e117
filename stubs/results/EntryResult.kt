// Stand-in for a disk-cache lookup result (library internal, renamed results.EntryResult); no job of the app reaches it.
package results

class EntryResult(@JvmField val entry: Any, @JvmField val kind: Int)
