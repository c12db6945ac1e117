package app.ui.main

import model.CountryItem

/** Tap on a drawer row of ItemListAdapter (mode 1). */
typealias CountryCallback = (CountryItem) -> Unit
