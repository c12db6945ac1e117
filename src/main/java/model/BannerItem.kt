package model

/** One banner of the home banner pager: its picture and whether it is the chosen one. */
data class BannerItem(val imageResId: Int, var selected: Boolean = false)
