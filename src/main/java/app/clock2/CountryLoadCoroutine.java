/*
 * Runs as a one-step coroutine body that asks the fragment's country view model to load a country
 * row by the table's id. The load is launched as a separate job in the view model's scope on the
 * IO dispatcher. Its result goes to a SearchItemActionHandler built from the same fragment, index
 * and table, so this body returns before the load finishes.
 */
package app.clock2;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.favorite.SearchItemActionHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

public final class CountryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchWorldClockFragment fragment;
    public final CountryTable table;
    public final int tableIndex;

    public CountryLoadCoroutine(SearchWorldClockFragment searchWorldClockFragment, CountryTable countryTable, int tableIndex, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchWorldClockFragment;
        this.table = countryTable;
        this.tableIndex = tableIndex;
    }

    /**
     * Makes a fresh copy bound to the given continuation. The incoming value is ignored because
     * the body needs only the captured fragment, table and index.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CountryLoadCoroutine(this.fragment, this.table, this.tableIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CountryLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        SearchWorldClockFragment searchWorldClockFragment = this.fragment;
        CountryViewModel countryViewModel = searchWorldClockFragment.getViewModel();
        CountryTable countryTable = this.table;
        long id = countryTable.getId();
        BuildersKt.launch(ViewModelKt.getViewModelScope(countryViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadCountryContinuation(countryViewModel, id, new SearchItemActionHandler(searchWorldClockFragment, this.tableIndex, countryTable)));
        return Unit.INSTANCE;
    }
}
