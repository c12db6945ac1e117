package model

/** A row of the navigation drawer list: its label and icon. */
data class CountryItem(val name: String, val iconRes: Int)
