/*
 * Looks up the public Throwable.addSuppressed(Throwable) method by reflection once, when the
 * object is first used, and exposes it. The field is null when the running platform has no such
 * method.
 */
package throwables

import java.lang.reflect.Method

object SuppressedMethods {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var method: Method? = null
        for (m in methods) {
            if ("addSuppressed" == m.name) {
                if (m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                    method = m
                    break
                }
            }
        }
        addSuppressedMethod = method
        // getSuppressed is looked up as well; the result is not kept
        for (candidate in methods) {
            if ("getSuppressed" == candidate.name) {
                break
            }
        }
    }
}
