/*
 * Checks two rules under Robolectric. First, formatGmtOffset must print the current time and date
 * for an offset string exactly as SimpleDateFormat prints them for a zone with that fixed offset.
 * Second, CountryPagingSource must return a filtered, ordered query over an in-memory Room
 * database page by page. The paging test seeds five rows, then loads pages of two with one Refresh
 * and then Appends, each Append using the nextKey of the page before it.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import androidx.paging.PagingSource
import androidx.room.Room
import app.database.CountryPagingSource
import app.extensions.formatGmtOffset
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The rules the world clock lists rest on: a city's local time from its GMT offset, and the paged search. */
@RunWith(RobolectricTestRunner::class)
class WorldClockRulesTest {

    @Test
    fun gmtOffsetGivesTheLocalTimeAndDateOfTheZone() {
        // zones without summer time, west and east of GMT, with half and quarter hours
        val zones = mapOf("+05:45" to "Asia/Kathmandu", "+05:30" to "Asia/Kolkata", "-10:00" to "Pacific/Honolulu",
            "-03:00" to "America/Sao_Paulo", "+09:00" to "Asia/Tokyo", "+00:00" to "UTC")
        for ((offset, zone) in zones) {
            val now = Date()
            // The expected string is 12-hour time, a pipe, then the date. Both sides use
            // Locale.getDefault(), so the AM/PM marker and the day and month names agree.
            // WorldClockTest splits on the pipe to keep only the time.
            val expected = SimpleDateFormat("hh:mm a|EEE, dd MMM yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(zone) }.format(now)
            // The offset string is the assertion message, so a failure names the zone that
            // differed.
            assertEquals(offset, expected, formatGmtOffset(offset))
        }
        // an offset that can't be read counts as GMT
        val gmt = SimpleDateFormat("hh:mm a|EEE, dd MMM yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
        assertEquals(gmt, formatGmtOffset("unknown"))
    }

    @Test
    fun pagedSearchMatchesCityOrCountryPageByPageInCountryOrder() = runBlocking {
        // The database is in memory and fresh for this test. Main-thread queries are allowed
        // because insertAll and every load run directly on the runBlocking test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java).allowMainThreadQueries().build()
        val dao = db.countryDao()
        dao.insertAll(listOf(
            CountryTable(0L, "Sydney", -33.87, 151.21, "Australia", "AU", "", "+10:00", 0),
            CountryTable(0L, "Osaka", 34.69, 135.50, "Japan", "JP", "", "+09:00", 0),
            CountryTable(0L, "Tokyo", 35.69, 139.69, "Japan", "JP", "", "+09:00", 0),
            CountryTable(0L, "Jakarta", -6.17, 106.83, "Indonesia", "ID", "", "+07:00", 0),
            CountryTable(0L, "Madrid", 40.42, -3.70, "Spain", "ES", "", "+01:00", 0),
        ))
        // Casting to Page means an Error or Invalid load result fails the test here with a
        // ClassCastException.
        fun names(result: PagingSource.LoadResult<Int, CountryTable>) =
            (result as PagingSource.LoadResult.Page).data.map { it.cityName }

        // "ja" is in the country Japan and in the city Jakarta; ordered by country, then city
        val search = CountryPagingSource(GlobalScope, "ja", dao)
        // The key is null and the load size is 2. "ja" matches Indonesia (Jakarta) and Japan
        // (Osaka, Tokyo). Sorted by country and then city, that gives Jakarta, Osaka, Tokyo, so
        // this first page holds the first two.
        val first = search.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Jakarta", "Osaka"), names(first))
        assertNull(first.prevKey)
        val second = search.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Tokyo"), names(second))
        // The second page points back with key 0, the key of the first page.
        assertEquals(0, second.prevKey)
        val third = search.load(PagingSource.LoadParams.Append(second.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        // Past the last match the load returns an empty page, not an error. Its null nextKey ends
        // the paging.
        assertEquals(emptyList<String>(), names(third))
        assertNull(third.nextKey)

        // no query: every city; a query without a match: none
        assertEquals(listOf("Sydney", "Jakarta", "Osaka", "Tokyo", "Madrid"),
            names(CountryPagingSource(GlobalScope, "", dao).load(PagingSource.LoadParams.Refresh(null, 50, false))))
        assertEquals(emptyList<String>(),
            names(CountryPagingSource(GlobalScope, "Atlantis", dao).load(PagingSource.LoadParams.Refresh(null, 50, false))))
        db.close()
    }
}
