package app.clock.ui

import model.Reminder

// Click event for editing a reminder
data class EditClick(val reminderModel: Reminder) : ReminderAction()
