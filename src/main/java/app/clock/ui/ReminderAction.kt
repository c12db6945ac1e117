package app.clock.ui

/** What a reminder row's menu asks for (handled by the reminder list's callback). */
sealed class ReminderAction
