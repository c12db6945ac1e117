package app.flow

/**
 * One tile of the language grid: flag drawable, position id (-1 for a header), display name and
 * language code. Built by AlarmUtils.getLanguages().
 */
data class GridItem(val icon: Int, val id: Long, val name: String, val code: String)
