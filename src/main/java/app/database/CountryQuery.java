package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a prepared Room query and maps each row to a CountryTable. Both kinds map rows identically.
 */
public final class CountryQuery implements Callable {
    public final int kind;
    /**
     * Holds the DAO, and the query runs against its database field.
     */
    public final CountryDaoImpl database;
    public final RoomSQLiteQuery query;

    public CountryQuery(CountryDaoImpl countryDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.database = countryDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // false means the cursor is not copied into memory, and null means no cancellation
                // signal.
                Cursor query = DBUtil.query(this.database.database, this.query, false, null);
                try {
                    // Throws if a column is absent from the result, so the query must select all
                    // nine columns.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int cityColumn = CursorUtil.getColumnIndexOrThrow(query, "city_ascii");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(query, "lat");
                    int lngColumn = CursorUtil.getColumnIndexOrThrow(query, "lng");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(query, "country");
                    int iso2Column = CursorUtil.getColumnIndexOrThrow(query, "iso2");
                    int flagColumn = CursorUtil.getColumnIndexOrThrow(query, "flagURL");
                    int gmtColumn = CursorUtil.getColumnIndexOrThrow(query, "GMTOffset");
                    int favouriteColumn = CursorUtil.getColumnIndexOrThrow(query, "Favourite");
                    // The list is presized from the row count. An empty result yields an empty
                    // list, never null.
                    ArrayList countries = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Long id = Long.valueOf(query.getLong(idColumn));
                        String cityName = query.getString(cityColumn);
                        double latitude = query.getDouble(latColumn);
                        double longitude = query.getDouble(lngColumn);
                        String countryName = query.getString(countryColumn);
                        String iso2 = query.getString(iso2Column);
                        String flagUrl = query.getString(flagColumn);
                        String gmtOffset = query.getString(gmtColumn);
                        // Checked before getInt, which would read NULL as 0, so a null Favourite
                        // stays null.
                        Integer favourite = query.isNull(favouriteColumn) ? null : Integer.valueOf(query.getInt(favouriteColumn));
                        countries.add(new CountryTable(id.longValue(), cityName, latitude, longitude, countryName, iso2, flagUrl, gmtOffset, favourite));
                    }
                    return countries;
                } finally {
                    query.close();
                }
            }
            default: {
                Cursor query = DBUtil.query(this.database.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int cityColumn = CursorUtil.getColumnIndexOrThrow(query, "city_ascii");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(query, "lat");
                    int lngColumn = CursorUtil.getColumnIndexOrThrow(query, "lng");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(query, "country");
                    int iso2Column = CursorUtil.getColumnIndexOrThrow(query, "iso2");
                    int flagColumn = CursorUtil.getColumnIndexOrThrow(query, "flagURL");
                    int gmtColumn = CursorUtil.getColumnIndexOrThrow(query, "GMTOffset");
                    int favouriteColumn = CursorUtil.getColumnIndexOrThrow(query, "Favourite");
                    ArrayList countries = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Long id = Long.valueOf(query.getLong(idColumn));
                        String cityName = query.getString(cityColumn);
                        double latitude = query.getDouble(latColumn);
                        double longitude = query.getDouble(lngColumn);
                        String countryName = query.getString(countryColumn);
                        String iso2 = query.getString(iso2Column);
                        String flagUrl = query.getString(flagColumn);
                        String gmtOffset = query.getString(gmtColumn);
                        Integer favourite = query.isNull(favouriteColumn) ? null : Integer.valueOf(query.getInt(favouriteColumn));
                        countries.add(new CountryTable(id.longValue(), cityName, latitude, longitude, countryName, iso2, flagUrl, gmtOffset, favourite));
                    }
                    return countries;
                } finally {
                    query.close();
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
