/*
 * Feeds a Paging 3 list with CountryTable rows from CountryDao, one page index per load. load
 * picks a DAO query from the two flags and the search text, and runs it on the IO dispatcher
 * inside the given scope. It wraps the rows in a Page whose neighbouring keys are the indexes one
 * below and one above. getRefreshKey lets a refresh restart near the rows last shown.
 */
package app.database

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class CountryPagingSource(val scope: CoroutineScope, val query: String, val dao: CountryDao) : PagingSource<Int, CountryTable>() {

    val favouritesOnly = false // Set to true for favorites, false for all data
    val mostFavouritesOnly = false // Set to true for most favourites, false for all data

    override fun getRefreshKey(state: PagingState<Int, CountryTable>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CountryTable> {
        return try {
            // A null key means the first load. The row offset is loadSize times the page index, so
            // loadSize 20 with key 3 skips 60 rows.
            val pageNumber = params.key ?: 0
            val response = scope.async(Dispatchers.IO) {
                if (mostFavouritesOnly) {
                    dao.getMostFavouriteData(2, params.loadSize, params.loadSize * pageNumber, query)
                } else if (favouritesOnly) {
                    dao.getFavouriteData(1, params.loadSize, params.loadSize * pageNumber)
                }  else {
                    // An empty query means no search filter.
                    if (query == "") {
                        dao.getAllCountryData(params.loadSize, params.loadSize * pageNumber)
                    } else {
                        dao.getCountryPagedList(query, params.loadSize, params.loadSize * pageNumber)
                    }
                }
            }.await()

            // Pages after the first wait one second before being returned.
            if (pageNumber != 0) delay(1000)

            // An empty result gives no next key, which ends paging.
            LoadResult.Page(
                data = response,
                prevKey = if (pageNumber == 0) null else pageNumber - 1,
                nextKey = if (response.isNotEmpty()) pageNumber + 1 else null,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
