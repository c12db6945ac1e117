/*
 * Switches to the main dispatcher and forwards each emitted page of country results to
 * submitPagingData; loadInitialSearch uses it for the unfiltered list.
 */
package app.clock2

import androidx.paging.PagingData
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchWorldClockFragment.collectSearchResults(pagingData: PagingData<CountryTable>) {
    withContext(Dispatchers.Main) {
        this@collectSearchResults.submitPagingData(pagingData)
    }
}
