// Stand-ins for Firebase components' Provider and its deferred handler (named
// provider.ValueProvider / ProviderHandler in the app).
package provider

fun interface ValueProvider {
    fun get(): Any?
}

fun interface ProviderHandler {
    fun onProvided(provider: ValueProvider)
}
