package app.model

/**
 * A postpone choice of the reminder ring screen ("5M", "1H", "4H", "24H"); [selected] marks the
 * one picked. Shown by OptionListAdapter under its [label].
 */
class PostponeItem(val label: String, var selected: Boolean = false) {
    override fun toString(): String = label
}
