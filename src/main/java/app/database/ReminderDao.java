package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import model.Reminder;

/**
 * Room DAO for reminder_table (implemented by database.ReminderDaoImpl).
 */
@Dao
public interface ReminderDao {

    /** All reminders; the flow emits again whenever reminder_table changes. */
    @Query("SELECT * FROM reminder_table")
    Flow<List<Reminder>> getAllReminders();

    /** The reminder with this id, or null when there is none. */
    @Query("SELECT * FROM reminder_table WHERE id = :id")
    Reminder getSingleReminder(long id);

    /** The first reminder due after the given time in milliseconds, or null. */
    @Query("SELECT * FROM reminder_table WHERE time > :now ORDER BY time LIMIT 1")
    Reminder getNextReminder(long now);

    @Insert
    long insert(Reminder reminder);

    @Update
    void updateReminder(Reminder reminder);

    @Query("DELETE FROM reminder_table WHERE id = :id")
    void deleteReminder(long id);
}
