package strings

/** String helpers shared by the screens. */
object StringUtils {
    /** Joins the string forms of [parts] in order; null parts appear as "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb.toString()
    }
}
