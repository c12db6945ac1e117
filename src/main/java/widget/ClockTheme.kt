package widget

/**
 * An analog clock look drawn over a live wallpaper (ClockCatalog.clockModels): the dial and the
 * hour, minute and second hand drawables, in the order ClockCatalog lists them.
 */
data class ClockTheme(
    val id: Int,
    val dialRes: Int,
    val hourHandRes: Int,
    val minuteHandRes: Int,
    val secondHandRes: Int,
)
