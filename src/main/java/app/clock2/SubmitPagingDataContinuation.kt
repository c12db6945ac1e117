/*
 * Passes a page of country results to mSearchCityAdapter; collectSearchResults calls it on the
 * main dispatcher for the initial unfiltered search.
 */
package app.clock2

import androidx.paging.PagingData
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment

suspend fun SearchWorldClockFragment.submitPagingData(pagingData: PagingData<CountryTable>) {
    this.mSearchCityAdapter.submitData(pagingData)
}
