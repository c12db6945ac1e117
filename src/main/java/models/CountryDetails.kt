package models

/** A row of a country details list: the item the row shows. */
class CountryDetails(val item: Any?)
