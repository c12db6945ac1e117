package utils

import android.content.Context
import theme.primaryColor
import theme.themeColor

/** Text colour of a selected tab: the theme's primary colour. */
fun selectedTextColor(context: Context): Int = context.primaryColor()

/** Colour the current theme gives the attribute [attr]. */
fun getColor(context: Context, attr: Int): Int = context.themeColor(attr)
