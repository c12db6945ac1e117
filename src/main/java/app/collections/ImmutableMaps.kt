package app.collections

import java.util.Collections

/**
 * Builds an unmodifiable map from [size] key/value pairs laid out flat in [entries]
 * (k0, v0, k1, v1, ...), keeping their order. [builder] is not used (always null here).
 */
object ImmutableMaps {
    @JvmStatic
    fun create(size: Int, entries: Array<Any>, builder: Any?): Map<String, Any> {
        val map = LinkedHashMap<String, Any>(size * 2)
        for (i in 0 until size) {
            map[entries[2 * i] as String] = entries[2 * i + 1]
        }
        return Collections.unmodifiableMap(map)
    }
}
