// Stand-in for Firebase's ComponentContainer under the renamed name (container.ClockDrawer) the
// first commit's component providers receive: instances registered per qualified type.
package container

import components.Qualified

open class ClockDrawer {
    private val instances = HashMap<Qualified<*>, Any>()

    fun <T : Any> register(key: Qualified<T>, instance: T) {
        instances[key] = instance
    }

    /** The instance registered for [key]; throws when there is none. */
    fun get(key: Qualified<*>): Any =
        instances[key] ?: throw IllegalArgumentException("No component registered for $key")
}
