package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration between two AppDb schema versions. Version 1 held only world_cities; version 2 adds
 * reminder_table (kind 0), with the same definition AppDbOpenDelegate.createAllTables uses.
 */
class SchemaVersion(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        if (kind == 0) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` INTEGER NOT NULL, `heading` TEXT NOT NULL, `date_time` TEXT NOT NULL, `time` INTEGER NOT NULL, `priority` TEXT NOT NULL, `sound` TEXT NOT NULL, `vibration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `ringMode` INTEGER NOT NULL, `reminderName` TEXT NOT NULL)")
        }
    }
}
