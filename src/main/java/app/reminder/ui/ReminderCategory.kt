package app.reminder.ui

/** One reminder category of the add-reminder carousel: icon, name and whether it is chosen. */
class ReminderCategory(val image: Int, val label: String) {
    var isSelected: Boolean = false
}
