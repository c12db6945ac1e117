package app.clock.ui

import model.Reminder

// Click event for deleting a reminder
data class DeleteClick(val reminderModel: Reminder) : ReminderAction()
