/*
 * Binds CountryTable or Reminder fields into Room UPDATE statements keyed by id; kind chooses the
 * table, the SQL text and the binding order. Room compiles the text from createQuery() and calls
 * bind() for each entity, so the placeholder positions in bind must follow the column order in
 * createQuery.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import model.Reminder;

public final class ModelUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 updates world_cities rows, any other value updates reminder_table rows.
    public final int kind;

    public ModelUpdateAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                CountryTable countryTable = (CountryTable) entity;
                statement.bindLong(1, countryTable.getId());
                statement.bindString(2, countryTable.getCityName());
                statement.bindDouble(3, countryTable.getLatitude());
                statement.bindDouble(4, countryTable.getLongitude());
                statement.bindString(5, countryTable.getCountryName());
                // Index 6 is the iso2 column, filled from getCountryCode.
                statement.bindString(6, countryTable.getCountryCode());
                statement.bindString(7, countryTable.getFlagURL());
                statement.bindString(8, countryTable.getGMTOffset());
                // A null Favourite is bound as SQL NULL rather than 0, which keeps the column's
                // null state.
                if (countryTable.isFavourite() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, countryTable.isFavourite().intValue());
                }
                statement.bindLong(10, countryTable.getId());
                return;
            default:
                Reminder reminder = (Reminder) entity;
                statement.bindLong(1, reminder.getId());
                statement.bindLong(2, reminder.getIcon());
                statement.bindString(3, reminder.getHeading());
                statement.bindString(4, reminder.getDateTime());
                statement.bindLong(5, reminder.getTime());
                statement.bindString(6, reminder.getPriority());
                statement.bindString(7, reminder.getSound());
                // The vibration flag is stored as 1 or 0 because the column is INTEGER.
                statement.bindLong(8, reminder.hasVibration() ? 1L : 0L);
                statement.bindLong(9, reminder.getRepeat());
                statement.bindLong(10, reminder.getVolume());
                statement.bindLong(11, reminder.getRingMode());
                statement.bindString(12, reminder.getReminderName());
                statement.bindLong(13, reminder.getId());
                return;
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE `world_cities` SET `id` = ?,`city_ascii` = ?,`lat` = ?,`lng` = ?,`country` = ?,`iso2` = ?,`flagURL` = ?,`GMTOffset` = ?,`Favourite` = ? WHERE `id` = ?";
            default:
                // The reminder update names OR ABORT explicitly. The city update relies on
                // SQLite's default conflict handling, which also aborts.
                return "UPDATE OR ABORT `reminder_table` SET `id` = ?,`icon` = ?,`heading` = ?,`date_time` = ?,`time` = ?,`priority` = ?,`sound` = ?,`vibration` = ?,`repeat` = ?,`volume` = ?,`ringMode` = ?,`reminderName` = ? WHERE `id` = ?";
        }
    }
}
