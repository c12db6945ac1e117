// Stand-in for dagger's DoubleCheck provider helper (renamed singletons.Providers) used by inputcontent/SessionCoordinator's component roles; no job of the app reaches it.
package singletons

import providers.LazyProvider

object Providers {
    /** A provider that hands out [source] (or what it provides) once resolved. */
    @JvmStatic
    fun cached(source: Any?): LazyProvider = LazyProvider { if (source is LazyProvider) source.get() else source }
}
