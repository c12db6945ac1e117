// Stand-in for a lazily created component provider (library internal, renamed providers.LazyProvider); no job of the app reaches it.
package providers

class LazyProvider(private val create: () -> Any?) {
    private val value by lazy(create)

    fun get(): Any? = value
}
