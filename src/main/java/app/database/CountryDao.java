/*
 * Declares the Room queries on world_cities: lookups that return one row, an update of the
 * favourite flag, a bulk upsert, and paged or searchable lists sorted by country and then city.
 * Two queries return Flows that re-emit their favourite lists. The queries treat Favourite values
 * 1 and 2 as favourites.
 */
package app.database;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Upsert;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface CountryDao {

    @Insert
    long insert(CountryTable country);

    @Query("SELECT * FROM world_cities WHERE id = (:id)")
    CountryTable loadModelById(long id);

    /**
     * Returns at most one row flagged 1, so a null result means no such row exists.
     */
    @Query("Select * FROM world_cities WHERE Favourite = 1 LIMIT 1")
    CountryTable isFavouritesExits();

    @Query("SELECT * FROM  world_cities WHERE id=1")
    CountryTable getCity();

    @Query("UPDATE world_cities SET Favourite = :faV WHERE id = :mID")
    void updateFavouriteData(int faV, long mID);

    @Upsert
    void insertAll(List<CountryTable> city);

    @Query("SELECT * FROM world_cities ORDER BY country, city_ascii LIMIT :limit OFFSET :offset")
    List<CountryTable> getAllCountryData(int limit, int offset);

    /**
     * Rows flagged 2 are always included, whatever faV is passed.
     */
    @Query("SELECT * FROM world_cities WHERE Favourite = :faV Or Favourite = 2 ORDER BY country, city_ascii LIMIT :limit OFFSET :offset")
    List<CountryTable> getFavouriteData(int faV, int limit, int offset);

    /**
     * A row must match faV, and the search text may appear anywhere in the city or country name.
     */
    @Query("SELECT * FROM world_cities WHERE Favourite = :faV AND (city_ascii LIKE '%' || :query || '%' OR country LIKE '%' || :query || '%') ORDER BY country, city_ascii LIMIT :limit OFFSET :offset")
    List<CountryTable> getMostFavouriteData(int faV, int limit, int offset,String query);

    @Query("SELECT * FROM world_cities WHERE Favourite = 2")
    Flow<List<CountryTable>> getGetMostFavouriteData();

    @Query("SELECT * FROM world_cities WHERE Favourite = 1 OR Favourite = 2")
    Flow<List<CountryTable>> getGetFavouriteData();

    /**
     * LIMIT and OFFSET page through the sorted matches. For example, limit 20 with offset 40
     * returns the third page.
     */
    @Query("SELECT * FROM world_cities WHERE city_ascii  LIKE '%' || :query || '%' OR country  LIKE '%' || :query || '%' ORDER BY country, city_ascii LIMIT :limit OFFSET :offset")
    List<CountryTable> getCountryPagedList(String query,int limit, int offset);
}
