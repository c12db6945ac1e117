// Stand-in for two tiny library helpers that library code in the first commit calls under this name: string
// concatenation (Kotlin's Intrinsics.stringPlus / StringBuilder) and linear interpolation between two floats.
package app.flow.adapters

object ColorMath {
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb.toString()
    }

    // end, start, fraction, base: base + fraction * (end - start).
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float = base + fraction * (end - start)
}
