// Stand-ins for a disk cache's entry store and key (library internals, renamed storage.EntryStore / storage.KeyHolder) read by inputcontent/SessionCoordinator; no job of the app reaches them.
package storage

class EntryStore {
    private val entries = HashMap<String, Any>()

    fun put(key: String, entry: Any) {
        entries[key] = entry
    }

    fun find(key: String): Any? = entries[key]
}

class KeyHolder(@JvmField val key: String)
