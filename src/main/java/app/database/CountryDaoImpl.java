/*
 * Reads and writes rows of world_cities as CountryTable objects. Writes go through statement
 * adapters inside a transaction that is marked successful only after the statement returns, so a
 * throwing statement leaves nothing behind. Reads acquire a RoomSQLiteQuery, bind its arguments by
 * position and hand it to one shared cursor-mapping helper (list, with first built on it), which
 * always closes the cursor and releases the query. The two Flow queries are re-run by Room
 * whenever world_cities is invalidated.
 */
package app.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb_Impl;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Hand-written Room implementation of {@link CountryDao} for the world_cities table. Each method
 * runs the SQL of its annotation in CountryDao, with the named parameters bound in order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDaoImpl implements CountryDao {
    public final AppDb_Impl database;
    private final EntityInsertionAdapter<CountryTable> insertAdapter;
    private final EntityUpsertionAdapter<CountryTable> upsertAdapter;
    private final SharedSQLiteStatement updateFavouriteStatement;

    public CountryDaoImpl(AppDb_Impl database) {
        this.database = database;
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new rowid; OR ABORT makes a
        // duplicate id throw instead of replacing the row.
        this.insertAdapter = new CountryInsertAdapter(database, "INSERT OR ABORT INTO `world_cities` (`id`,`city_ascii`,`lat`,`lng`,`country`,`iso2`,`flagURL`,`GMTOffset`,`Favourite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)");
        // @Upsert: a plain INSERT first; a row whose id exists already is then UPDATEd
        // (ModelUpdateAdapter kind 0).
        this.upsertAdapter = new EntityUpsertionAdapter<CountryTable>(
                new CountryInsertAdapter(database, "INSERT INTO `world_cities` (`id`,`city_ascii`,`lat`,`lng`,`country`,`iso2`,`flagURL`,`GMTOffset`,`Favourite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"),
                new ModelUpdateAdapter(database, 0));
        // Compiled once and reused across calls; every acquire must be paired with a release.
        this.updateFavouriteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE world_cities SET Favourite = ? WHERE id = ?";
            }
        };
    }

    /** Binds a CountryTable to the nine columns of the INSERT statements above. */
    private static final class CountryInsertAdapter extends EntityInsertionAdapter<CountryTable> {
        private final String sql;

        CountryInsertAdapter(AppDb_Impl database, String sql) {
            super(database);
            this.sql = sql;
        }

        @Override
        protected String createQuery() {
            return sql;
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, CountryTable country) {
            // Parameter positions follow the column list of the INSERT text, so both must change
            // together.
            statement.bindLong(1, country.getId());
            // bindString does not accept null, so these string fields must be non-null when
            // inserting or upserting.
            statement.bindString(2, country.getCityName());
            statement.bindDouble(3, country.getLatitude());
            statement.bindDouble(4, country.getLongitude());
            statement.bindString(5, country.getCountryName());
            statement.bindString(6, country.getCountryCode());
            statement.bindString(7, country.getFlagURL());
            statement.bindString(8, country.getGMTOffset());
            // A null Favourite is stored as SQL NULL, not as 0.
            if (country.isFavourite() == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, country.isFavourite().intValue());
            }
        }
    }

    @Override
    public long insert(CountryTable country) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id (e.g. an id of 0 goes in as NULL and the generated rowid
            // comes back); if the insert throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back.
            long id = insertAdapter.insertAndReturnId(country);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<CountryTable> city) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is upserted in one transaction: either every row lands or, on an
            // exception, none does.
            upsertAdapter.upsert(city);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateFavouriteData(int faV, long mID) {
        database.assertNotSuspendingTransaction();
        // Binding happens before the transaction; the outer finally returns the statement to the
        // shared holder even when the update throws.
        SupportSQLiteStatement statement = updateFavouriteStatement.acquire();
        statement.bindLong(1, faV);
        statement.bindLong(2, mID);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateFavouriteStatement.release(statement);
        }
    }

    @Override
    public CountryTable loadModelById(long id) {
        // The second argument is the placeholder count and must match the number of ? in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities WHERE id = (?)", 1);
        query.bindLong(1, id);
        return first(query);
    }

    @Override
    public CountryTable isFavouritesExits() {
        // LIMIT 1 makes this any one row with Favourite 1, or null when there is none.
        return first(RoomSQLiteQuery.acquire("Select * FROM world_cities WHERE Favourite = 1 LIMIT 1", 0));
    }

    @Override
    public CountryTable getCity() {
        // Fixed id 1; null when that row does not exist.
        return first(RoomSQLiteQuery.acquire("SELECT * FROM  world_cities WHERE id=1", 0));
    }

    @Override
    public List<CountryTable> getAllCountryData(int limit, int offset) {
        // Ordering by country, then city, keeps pages stable: limit 20, offset 40 returns rows 41
        // to 60 of that order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities ORDER BY country, city_ascii LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        return list(query);
    }

    @Override
    public List<CountryTable> getFavouriteData(int faV, int limit, int offset) {
        // Rows with Favourite 2 are always included; with faV 1 the result is every row whose
        // Favourite is 1 or 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities WHERE Favourite = ? Or Favourite = 2 ORDER BY country, city_ascii LIMIT ? OFFSET ?", 3);
        query.bindLong(1, faV);
        query.bindLong(2, limit);
        query.bindLong(3, offset);
        return list(query);
    }

    @Override
    public List<CountryTable> getMostFavouriteData(int faV, int limit, int offset, String searchQuery) {
        // The same search text is bound to both LIKE patterns; an empty string matches every
        // non-null name, while a null search makes the pattern NULL, so no row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities WHERE Favourite = ? AND (city_ascii LIKE '%' || ? || '%' OR country LIKE '%' || ? || '%') ORDER BY country, city_ascii LIMIT ? OFFSET ?", 5);
        query.bindLong(1, faV);
        bindText(query, 2, searchQuery);
        bindText(query, 3, searchQuery);
        query.bindLong(4, limit);
        query.bindLong(5, offset);
        return list(query);
    }

    @Override
    public List<CountryTable> getCountryPagedList(String searchQuery, int limit, int offset) {
        // Unlike the query above, there is no Favourite filter here, so every matching city is
        // returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities WHERE city_ascii  LIKE '%' || ? || '%' OR country  LIKE '%' || ? || '%' ORDER BY country, city_ascii LIMIT ? OFFSET ?", 4);
        bindText(query, 1, searchQuery);
        bindText(query, 2, searchQuery);
        query.bindLong(3, limit);
        query.bindLong(4, offset);
        return list(query);
    }

    @Override
    public Flow<List<CountryTable>> getGetMostFavouriteData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities WHERE Favourite = 2", 0);
        // The table array tells Room which invalidations re-run the query; the false flag means
        // the query is not wrapped in a transaction.
        return CoroutinesRoom.Companion.createFlow(database, false, new String[]{"world_cities"}, new CountryQuery(this, query, 0));
    }

    @Override
    public Flow<List<CountryTable>> getGetFavouriteData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM world_cities WHERE Favourite = 1 OR Favourite = 2", 0);
        return CoroutinesRoom.Companion.createFlow(database, false, new String[]{"world_cities"}, new CountryQuery(this, query, 1));
    }

    // Routes null to bindNull, since bindString does not accept null.
    private static void bindText(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    // Reads the whole result and keeps the first row; null when the query returns nothing.
    private CountryTable first(RoomSQLiteQuery query) {
        List<CountryTable> rows = list(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<CountryTable> list(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "city_ascii");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int iso2Column = CursorUtil.getColumnIndexOrThrow(cursor, "iso2");
            int flagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flagURL");
            int gmtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "GMTOffset");
            int favouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Favourite");
            List<CountryTable> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Checking isNull first keeps a NULL Favourite as null; getInt alone would return
                // 0.
                Integer favourite = cursor.isNull(favouriteColumn) ? null : cursor.getInt(favouriteColumn);
                rows.add(new CountryTable(cursor.getLong(idColumn), cursor.getString(cityColumn),
                        cursor.getDouble(latColumn), cursor.getDouble(lngColumn), cursor.getString(countryColumn),
                        cursor.getString(iso2Column), cursor.getString(flagColumn), cursor.getString(gmtColumn), favourite));
            }
            return rows;
        } finally {
            // Closing the cursor and releasing the query happen even if mapping throws; the query
            // must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
