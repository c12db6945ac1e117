package app.result

/**
 * Provides a fixed map (used for the set of view-model class names the component can build).
 */
class MapProviderFactory<K, V>(private val map: Map<K, V>) : InstanceProvider<Map<K, V>> {
    override fun get(): Map<K, V> = map
}
