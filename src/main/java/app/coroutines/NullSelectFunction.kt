/*
 * Three-argument select function that ignores every argument and returns null.
 */
package app.coroutines

object NullSelectFunction : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null
}
