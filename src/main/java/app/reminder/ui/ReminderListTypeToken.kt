package app.reminder.ui

import com.google.gson.reflect.TypeToken
import model.Reminder

/** Gson type of the reminder list copy handed to the reminder list adapter. */
class ReminderListTypeToken : TypeToken<ArrayList<Reminder>>()
