package model

/**
 * One entry of the app's background theme list (AppUtils.getSettingOptions / getThemes /
 * wallpaperThemes). Screens paint their root with [backgroundRes]; [colorRes] is the theme's
 * status-bar / header colour; [imageRes] is the picture shown for the theme in the theme picker.
 * The other names are the ones individual screens read for the same background.
 */
data class ClockTheme(
    @JvmField val id: Int,
    @JvmField val backgroundRes: Int,
    @JvmField val imageRes: Int,
    @JvmField val colorRes: Int,
) {
    val drawableRes: Int get() = backgroundRes
    val iconRes: Int get() = backgroundRes
    val backgroundDrawableRes: Int get() = backgroundRes
    val background: Int get() = backgroundRes
    val progressDrawable: Int get() = backgroundRes
}

/** Screens name the same theme entry ClockTheme2. */
typealias ClockTheme2 = ClockTheme
