package app.clock.ui

/** Click event for previewing a reminder: the preview screen loads it by id. */
data class PreviewClick(val reminderId: Long) : ReminderAction()
