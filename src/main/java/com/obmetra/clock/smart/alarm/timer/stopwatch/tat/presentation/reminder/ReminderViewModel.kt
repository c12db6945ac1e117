package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import app.database.ReminderDao
import javax.inject.Inject
import model.Reminder

@HiltViewModel
class ReminderViewModel @Inject constructor(
    val reminderDao: ReminderDao
) : ViewModel() {
    /**
     * The DAO stream becomes LiveData, which is collected only while it has an active observer.
     */
    val allReminders = reminderDao.getAllReminders().asLiveData()

    /** The stored reminder with this id, or null (read at once; the database allows main-thread queries). */
    fun getSingleReminder(id: Long) = reminderDao.getSingleReminder(id)

    fun updateReminder(reminder: Reminder) = reminderDao.updateReminder(reminder)

    fun deleteReminder(id: Long) = reminderDao.deleteReminder(id)

}
