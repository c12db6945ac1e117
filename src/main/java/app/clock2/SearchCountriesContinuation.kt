/*
 * Runs a country search for the given query and submits each result; collectLatest cancels an
 * unfinished submit when newer results arrive.
 */
package app.clock2

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun SearchWorldClockFragment.searchAndCollect(query: String?) {
    query?.let { searchQuery ->
        viewModel
            .searchCountries(if (searchQuery.isNotEmpty()) searchQuery else "")
            .collectLatest { pagingData -> this.collectAndSubmit(pagingData) }
    }
}
