/*
 * Runs a prepared world_cities query and maps each cursor row to a CountryTable, returning the
 * list. It is a Callable built by the DAO implementation, which supplies the database and the
 * bound RoomSQLiteQuery. call() queries through the DAO's database, finds every column by name and
 * closes the cursor before returning. finalize() releases the query. Both values of kind follow
 * the same path.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CountryQuery implements Callable {
    /**
     * Selects the branch in call() and finalize(). Every value leads to the same mapping and
     * release.
     */
    public final int kind;
    /**
     * Supplies the database the query runs against. Its field is read on each call.
     */
    public final CountryDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CountryQuery(CountryDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The false flag tells DBUtil not to copy the cursor into memory first. The null
                // cancellation signal means the query cannot be cancelled.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Finding indices by name keeps the mapping correct however SELECT * orders
                    // the columns. The lookup throws if a column is absent.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "city_ascii");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int iso2Column = CursorUtil.getColumnIndexOrThrow(cursor, "iso2");
                    int flagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flagURL");
                    int gmtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "GMTOffset");
                    int favouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Favourite");
                    // The list is sized to the row count up front. An empty result gives an empty
                    // list, never null.
                    ArrayList countries = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id = Long.valueOf(cursor.getLong(idColumn));
                        String cityName = cursor.getString(cityColumn);
                        double latitude = cursor.getDouble(latColumn);
                        double longitude = cursor.getDouble(lngColumn);
                        String countryName = cursor.getString(countryColumn);
                        String iso2 = cursor.getString(iso2Column);
                        String flagUrl = cursor.getString(flagColumn);
                        String gmtOffset = cursor.getString(gmtColumn);
                        // A SQL NULL in Favourite becomes a null Integer instead of 0, so NULL
                        // stays distinct from a stored 0.
                        Integer favourite = cursor.isNull(favouriteColumn) ? null : Integer.valueOf(cursor.getInt(favouriteColumn));
                        countries.add(new CountryTable(id.longValue(), cityName, latitude, longitude, countryName, iso2, flagUrl, gmtOffset, favourite));
                    }
                    return countries;
                } finally {
                    // The cursor is closed even when a lookup or read throws.
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "city_ascii");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int iso2Column = CursorUtil.getColumnIndexOrThrow(cursor, "iso2");
                    int flagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flagURL");
                    int gmtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "GMTOffset");
                    int favouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Favourite");
                    ArrayList countries = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id = Long.valueOf(cursor.getLong(idColumn));
                        String cityName = cursor.getString(cityColumn);
                        double latitude = cursor.getDouble(latColumn);
                        double longitude = cursor.getDouble(lngColumn);
                        String countryName = cursor.getString(countryColumn);
                        String iso2 = cursor.getString(iso2Column);
                        String flagUrl = cursor.getString(flagColumn);
                        String gmtOffset = cursor.getString(gmtColumn);
                        Integer favourite = cursor.isNull(favouriteColumn) ? null : Integer.valueOf(cursor.getInt(favouriteColumn));
                        countries.add(new CountryTable(id.longValue(), cityName, latitude, longitude, countryName, iso2, flagUrl, gmtOffset, favourite));
                    }
                    return countries;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
