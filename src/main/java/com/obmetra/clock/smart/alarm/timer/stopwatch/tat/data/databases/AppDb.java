/*
 * Room database over the CountryTable and Reminder entities at schema version 2, handing out one
 * DAO per table; AppDb_Impl supplies the concrete open helper and DAOs.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases;

import database.SchemaVersion;
import app.database.CountryDao;
import app.database.ReminderDao;

import model.Reminder;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

/**
 * Setting exportSchema to false keeps Room from writing a schema file at build time.
 */
@Database(entities = {CountryTable.class, Reminder.class}, version = 2, exportSchema = false)
public abstract class AppDb extends RoomDatabase {
    public static final SchemaVersion schemaVersion = new SchemaVersion(1, 2, 0);

    public abstract CountryDao countryDao();

    public abstract ReminderDao reminderDao();
}
