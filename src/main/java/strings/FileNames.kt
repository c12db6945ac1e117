package strings

/** File name under which a downloaded image of this URL is cached: its last path segment, made safe. */
fun String?.toFileName(): String =
    (this ?: "").substringAfterLast('/').substringBefore('?').replace(Regex("[^A-Za-z0-9._-]"), "_")
