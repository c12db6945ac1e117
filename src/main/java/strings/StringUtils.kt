package strings

/** String helpers shared by the screens. */
object StringUtils {
    /** File name under which a downloaded wallpaper of this URL or path is stored. */
    @JvmStatic
    fun normalizePath(path: String): String = path.toFileName()

    /** Same as [normalizePath]. */
    @JvmStatic
    fun normalize(path: String): String = path.toFileName()

    /** Joins the string forms of [parts] in order; null parts appear as "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb.toString()
    }
}
