// Stand-in for kotlinx.coroutines.selects' internal marker constants.
package app.coroutines

object SelectConstants {
    /** Marks a clause whose handler takes no argument. */
    @JvmField
    val suspendMarker: Any = Any()
}
