/*
 * Collects the unfiltered country search, an empty query, and submits each result through
 * collectSearchResults.
 */
package app.clock2

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun SearchWorldClockFragment.loadInitialSearch() {
    viewModel
        .searchCountries("")
        .collectLatest { pagingData -> this.collectSearchResults(pagingData) }
}
