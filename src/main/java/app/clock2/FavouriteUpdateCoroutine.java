/*
 * Coroutine body that writes a favourite change for one country row through the view model's DAO,
 * passing the position and then the id to updateFavouriteData. It never suspends, so the update
 * runs on whichever dispatcher launched it.
 */
package app.clock2;

import kotlin.ResultKt;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.database.CountryDao;
import app.database.CountryDaoImpl;

import kotlin.Unit;

public final class FavouriteUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public final int position;
    public final CountryViewModel viewModel;

    /**
     * The constructor takes the view model, position and id in that order, and create copies them
     * in the same order, so the two must change together.
     */
    public FavouriteUpdateCoroutine(CountryViewModel countryViewModel, int position, long j, Continuation continuation) {
        super(2, continuation);
        this.viewModel = countryViewModel;
        this.position = position;
        this.id = j;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FavouriteUpdateCoroutine(this.viewModel, this.position, this.id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FavouriteUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CountryDao countryDao = this.viewModel.getCountryDao();
        ((CountryDaoImpl) countryDao).updateFavouriteData(this.position, this.id);
        return Unit.INSTANCE;
    }
}
