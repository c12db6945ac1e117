// Stand-in for a composed component factory (library internal, renamed composed.ComposedFactory); no job of the app reaches it.
package composed

class ComposedFactory(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
