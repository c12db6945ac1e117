package theme

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** Colour the current theme gives the attribute [attr] (a colour value or a colour resource). */
fun Context.themeColor(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return Color.BLACK
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** The theme's primary colour: the text colour of a selected tab. */
fun Context.primaryColor(): Int = themeColor(androidx.appcompat.R.attr.colorPrimary)
