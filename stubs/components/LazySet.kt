// Stand-ins for Firebase components' LazySet and OptionalProvider (named components.LazySet /
// DeferredProvider in the app): providers are collected until the values are resolved.
package components

import provider.ProviderHandler
import provider.ValueProvider

class LazySet {
    @JvmField
    val providers: MutableSet<Any?> = LinkedHashSet()

    @JvmField
    var values: MutableSet<Any?>? = null
}

class DeferredProvider(@JvmField var handler: ProviderHandler?) {
    @JvmField
    var delegate: ValueProvider = EMPTY

    companion object {
        @JvmField
        val EMPTY: ValueProvider = ValueProvider { null }
    }
}
