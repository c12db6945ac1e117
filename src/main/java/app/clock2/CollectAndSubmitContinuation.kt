/*
 * Switches to the main dispatcher and forwards a page of country results to submitPagingDataAlt;
 * searchAndCollect calls it for each emission.
 */
package app.clock2

import androidx.paging.PagingData
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchWorldClockFragment.collectAndSubmit(pagingData: PagingData<CountryTable>) {
    withContext(Dispatchers.Main) {
        this@collectAndSubmit.submitPagingDataAlt(pagingData)
    }
}
