/*
 * Describes a two-table Room schema to the framework's open helper. It creates and drops the city
 * and reminder tables, passes lifecycle events to the callbacks registered on the AppDb_Impl
 * instance, and checks on open that the tables on disk have the expected columns. RoomOpenHelper
 * calls createAllTables and onCreate for a new file, dropAllTables during destructive migration,
 * onPreMigrate and onPostMigrate around migrations, onValidateSchema before accepting a database,
 * and onOpen once it is ready. The held database reference is the shared state, and onOpen
 * attaches the live connection to it before any open callbacks run.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppDbOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database; each lifecycle method reaches its callback lists and invalidation tracker
     * through static helpers on AppDb_Impl.
     */
    public final AppDb_Impl database;

    public AppDbOpenDelegate(AppDb_Impl database) {
        // Passes schema version 2 to the helper, which compares it with the stored version to
        // decide whether a migration is needed.
        super(2);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Favourite is the only nullable column in either table, which matches the false not-null
        // flag it gets in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `world_cities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_ascii` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `country` TEXT NOT NULL, `iso2` TEXT NOT NULL, `flagURL` TEXT NOT NULL, `GMTOffset` TEXT NOT NULL, `Favourite` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` INTEGER NOT NULL, `heading` TEXT NOT NULL, `date_time` TEXT NOT NULL, `time` INTEGER NOT NULL, `priority` TEXT NOT NULL, `sound` TEXT NOT NULL, `vibration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `ringMode` INTEGER NOT NULL, `reminderName` TEXT NOT NULL)");
        // The master table and its fixed row 42 store the schema identity hash, which Room reads
        // back on later opens to detect schema changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8297e409b659a286ee48747d544da319')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `world_cities`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_table`");
        // Drop callbacks are told only after both tables are gone. A null list means none were
        // registered, and nothing is notified.
        List list = AppDb_Impl.callbacksForDrop(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        // Create callbacks run after the helper has built the tables through createAllTables, so
        // they can write into them.
        List list = AppDb_Impl.callbacksForCreate(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is attached and the invalidation tracker is set up before open callbacks
        // fire, so callbacks that query or observe tables get a usable database.
        AppDb_Impl.attachDatabase(database, db);
        database.internalInitInvalidationTracker(db);
        List list = AppDb_Impl.callbacksForOpen(database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected columns are rebuilt on each call. Each Column gives the name, declared
        // type, not-null flag, primary-key position (1 for id, 0 otherwise), no default value, and
        // a creation source of 1.
        HashMap cityColumns = new HashMap(9);
        cityColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        cityColumns.put("city_ascii", new TableInfo.Column("city_ascii", "TEXT", true, 0, null, 1));
        cityColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        cityColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        cityColumns.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        cityColumns.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 0, null, 1));
        cityColumns.put("flagURL", new TableInfo.Column("flagURL", "TEXT", true, 0, null, 1));
        cityColumns.put("GMTOffset", new TableInfo.Column("GMTOffset", "TEXT", true, 0, null, 1));
        cityColumns.put("Favourite", new TableInfo.Column("Favourite", "INTEGER", false, 0, null, 1));
        // The foreign key and index sets are empty, so an extra index or foreign key found on disk
        // makes the two descriptions unequal.
        HashSet cityForeignKeys = new HashSet(0);
        HashSet cityIndices = new HashSet(0);
        TableInfo cityExpected = new TableInfo("world_cities", cityColumns, cityForeignKeys, cityIndices);
        TableInfo cityExisting = TableInfo.read(db, "world_cities");
        // Any difference returns an invalid result whose message prints the expected and found
        // descriptions. In that case the reminder table is never checked.
        if (!cityExpected.equals(cityExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "world_cities(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable).\n Expected:\n" + cityExpected + "\n Found:\n" + cityExisting);
        }
        HashMap reminderColumns = new HashMap(12);
        reminderColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        reminderColumns.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
        reminderColumns.put("heading", new TableInfo.Column("heading", "TEXT", true, 0, null, 1));
        reminderColumns.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, 1));
        reminderColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        reminderColumns.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
        reminderColumns.put("sound", new TableInfo.Column("sound", "TEXT", true, 0, null, 1));
        reminderColumns.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
        reminderColumns.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
        reminderColumns.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, 1));
        reminderColumns.put("ringMode", new TableInfo.Column("ringMode", "INTEGER", true, 0, null, 1));
        reminderColumns.put("reminderName", new TableInfo.Column("reminderName", "TEXT", true, 0, null, 1));
        HashSet reminderForeignKeys = new HashSet(0);
        HashSet reminderIndices = new HashSet(0);
        TableInfo reminderExpected = new TableInfo("reminder_table", reminderColumns, reminderForeignKeys, reminderIndices);
        TableInfo reminderExisting = TableInfo.read(db, "reminder_table");
        if (!reminderExpected.equals(reminderExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "reminder_table(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.model.ReminderModel).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderExisting);
        }
        // Reached only when both tables match. A success result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
