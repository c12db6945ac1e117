package app.result

/**
 * A source of instances (the component's provider type). It is a javax.inject.Provider, so it
 * can stand wherever one is expected.
 */
interface InstanceProvider<T> : javax.inject.Provider<T> {
    override fun get(): T
}
