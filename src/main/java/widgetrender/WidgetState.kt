package widgetrender

/** What the clock-weather widget shows besides the clock: temperature, date, place and address line. */
data class WidgetState(
    val temperature: CharSequence?,
    val date: CharSequence?,
    val address: CharSequence?,
    val title: CharSequence?,
)
