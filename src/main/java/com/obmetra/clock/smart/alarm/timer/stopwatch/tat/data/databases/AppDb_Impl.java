/*
 * Concrete Room database for AppDb. It builds the SQLite open helper with an open delegate that
 * calls back into this object, tracks changes to world_cities and reminder_table, wipes both
 * tables on request, and lazily creates one instance of each DAO. The static accessors let the
 * delegate, which lives in another package, reach RoomDatabase's protected callback list and set
 * its open database.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases;

import app.database.AppDbOpenDelegate;
import app.database.CountryDao;
import app.database.CountryDaoImpl;
import app.database.ReminderDao;
import database.ReminderDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Volatile, so the unlocked null check in countryDao sees a fully constructed DAO; the same
  // holds for _reminderDao.
  public volatile CountryDaoImpl _countryDao;

  public volatile ReminderDaoImpl _reminderDao;

  // Static access to the protected callback list and database of RoomDatabase
  public static List<? extends RoomDatabase.Callback> callbacksForDrop(AppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> callbacksForCreate(AppDb_Impl impl) {
    return impl.mCallbacks;
  }

  // Sets RoomDatabase's protected database field from outside the class.
  public static void attachDatabase(AppDb_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List<? extends RoomDatabase.Callback> callbacksForOpen(AppDb_Impl impl) {
    return impl.mCallbacks;
  }

  // Widened to public so AppDbOpenDelegate (another package) can start the tracker on open.
  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  @NonNull
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper runs the delegate's create, validate and migrate steps, and when the database
    // opens it compares the two identity strings with those stored in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDbOpenDelegate(this), "8297e409b659a286ee48747d544da319", "cec757dd60060738c8e43ee33ad90001");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever builds the database chooses the SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names given here must match the entity tables; observers of queries on them are
    // notified when a write changes either table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "world_cities","reminder_table");
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so the tables are cleared together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `world_cities`");
      _db.execSQL("DELETE FROM `reminder_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction, so the checkpoint sees the committed deletes and folds the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each one maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CountryDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final CountryDao countryDao() {
    // Double-checked: the common path returns without locking, and the lock on this guards only
    // the first creation; reminderDao follows the same pattern.
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDaoImpl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public final ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }
}
