package app.clock

/**
 * One wallpaper picture of the wallpaper grids and the live wallpapers: a bundled drawable
 * ([imageRes], source FromApp) or a picture from the wallpaper list service ([imageUrl], source
 * FromApi). [progress] is the grid row's download state (1 shows the progress button, 2 hides it).
 */
data class WallpaperItem @JvmOverloads constructor(
    val id: Int,
    val imageRes: Int,
    val imageUrl: String? = null,
    val source: ClockSource = ClockSource.FromApp,
    var progress: Int = 0,
) {
    /** The bundled picture (CongratsActivity loads it by this name). */
    val colorRes: Int get() = imageRes

    /** The picture's URL (the live wallpaper engines' names for imageUrl). */
    val path: String? get() = imageUrl
    val imagePath: String? get() = imageUrl

    /** The bundled picture (the analog engine's name for imageRes). */
    val resId: Int get() = imageRes
}
