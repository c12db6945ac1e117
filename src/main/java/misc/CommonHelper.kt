package misc

import model.CountryItem

/** Shared option lists of the alarm editor. */
object CommonHelper {
    /**
     * Entries of the snooze-duration spinner, in AlarmDatabase.durationToIndex order (1, 2, 3, 5,
     * 10, 15, 30 minutes); each entry's number is its position.
     */
    @JvmStatic
    fun durationOptions(): ArrayList<CountryItem> = arrayListOf(
        CountryItem("1 min", 0),
        CountryItem("2 min", 1),
        CountryItem("3 min", 2),
        CountryItem("5 min", 3),
        CountryItem("10 min", 4),
        CountryItem("15 min", 5),
        CountryItem("30 min", 6),
    )
}
