/*
 * Each read passes a query to read, which maps every cursor row into a Reminder by column name.
 * getAllReminders wraps that read in a Flow that runs again whenever reminder_table changes. The
 * single-row lookups run once and return null when no row matches. Insert, update and delete each
 * run inside their own transaction, which commits only when the statement completes without
 * throwing.
 */
package database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.ModelUpdateAdapter;
import app.database.ReminderDao;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import model.Reminder;

/**
 * Hand-written Room implementation of {@link ReminderDao} for reminder_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDaoImpl implements ReminderDao {
    public final AppDb_Impl database;
    private final EntityInsertionAdapter<Reminder> insertAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ReminderDaoImpl(AppDb_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Reminder>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
                // A Reminder with id 0 is stored under a new id, and one with id 7 is stored under
                // 7; OR ABORT fails the insert if id 7 already exists.
                return "INSERT OR ABORT INTO `reminder_table` (`id`,`icon`,`heading`,`date_time`,`time`,`priority`,`sound`,`vibration`,`repeat`,`volume`,`ringMode`,`reminderName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Reminder reminder) {
                // Indexes 1 to 12 follow the column list in createQuery, so both must change
                // together.
                statement.bindLong(1, reminder.getId());
                statement.bindLong(2, reminder.getIcon());
                statement.bindString(3, reminder.getHeading());
                statement.bindString(4, reminder.getDateTime());
                statement.bindLong(5, reminder.getTime());
                statement.bindString(6, reminder.getPriority());
                statement.bindString(7, reminder.getSound());
                // The flag is stored as 1 or 0, and read turns any non-zero value back into true.
                statement.bindLong(8, reminder.hasVibration() ? 1L : 0L);
                statement.bindLong(9, reminder.getRepeat());
                statement.bindLong(10, reminder.getVolume());
                statement.bindLong(11, reminder.getRingMode());
                statement.bindString(12, reminder.getReminderName());
            }
        };
        this.updateAdapter = new ModelUpdateAdapter(database, 1);
        // One compiled statement, lent out by acquire and given back by release in deleteReminder.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM reminder_table WHERE id = ?";
            }
        };
    }

    @Override
    public Flow<List<Reminder>> getAllReminders() {
        // read does not release this query, because the Flow's callable runs it again on each
        // change to reminder_table; finalize frees it once the callable is collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder_table", 0);
        return CoroutinesRoom.Companion.createFlow(database, false, new String[]{"reminder_table"}, new Callable<List<Reminder>>() {
            @Override
            public List<Reminder> call() {
                return read(query, false);
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Reminder getSingleReminder(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder_table WHERE id = ?", 1);
        query.bindLong(1, id);
        // Release is true because the query serves only this one call.
        List<Reminder> rows = read(query, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public Reminder getNextReminder(long now) {
        // Only strictly later times count: with now = 1000 and stored times 900, 1000 and 1500,
        // the row with 1500 is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder_table WHERE time > ? ORDER BY time LIMIT 1", 1);
        query.bindLong(1, now);
        List<Reminder> rows = read(query, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public long insert(Reminder reminder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, which for a Reminder with id 0 is the id SQLite generated.
            long id = insertAdapter.insertAndReturnId(reminder);
            database.setTransactionSuccessful();
            return id;
        } finally {
            // setTransactionSuccessful is reached only when nothing threw; without it,
            // endTransaction rolls the insert back.
            database.endTransaction();
        }
    }

    @Override
    public void updateReminder(Reminder reminder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(reminder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteReminder(long id) {
        database.assertNotSuspendingTransaction();
        // The outer finally releases the statement back to deleteStatement even when the delete
        // throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                // An id that matches no row deletes nothing and raises no error.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /** Maps every row of the query to a Reminder; release frees the query afterwards. */
    private List<Reminder> read(RoomSQLiteQuery query, boolean release) {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column positions are looked up once per query, and each lookup throws if the result
            // lacks that column.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int iconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int headingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            int dateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int priorityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int soundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
            int vibrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vibration");
            int repeatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "repeat");
            int volumeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
            int ringModeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ringMode");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminderName");
            List<Reminder> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor arguments follow the table's column order, from id to
                // reminderName.
                rows.add(new Reminder(cursor.getLong(idColumn), cursor.getInt(iconColumn), cursor.getString(headingColumn),
                        cursor.getString(dateTimeColumn), cursor.getLong(timeColumn), cursor.getString(priorityColumn),
                        cursor.getString(soundColumn), cursor.getInt(vibrationColumn) != 0, cursor.getInt(repeatColumn),
                        cursor.getInt(volumeColumn), cursor.getInt(ringModeColumn), cursor.getString(nameColumn)));
            }
            return rows;
        } finally {
            cursor.close();
            // Only a query owned by a single call is released; the Flow keeps its query for later
            // runs.
            if (release) {
                query.release();
            }
        }
    }
}
