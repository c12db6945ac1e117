package countrypicker

import model.CountryItem

/** The item's second value, which the duration spinner compares with its selected position. */
val CountryItem.id: Int
    get() = iconRes
