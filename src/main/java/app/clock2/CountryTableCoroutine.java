package app.clock2;

import com.bumptech.glide.c_2;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import app.continuation.Continuation;

import app.suspend.SelectClause;

import app.functions.Function1Callback;
import app.functions.SuspendFunction;

import app.coroutines.CoroutineScope;

import app.result.Unit;

/**
 * This coroutine body passes the captured table to the callback and never suspends.
 */
public final class CountryTableCoroutine extends SelectClause implements SuspendFunction {
    public final Function1Callback onLoaded;
    public final CountryTable table;

    public CountryTableCoroutine(Function1Callback function1Callback, CountryTable countryTable, Continuation continuation) {
        super(2, continuation);
        this.onLoaded = function1Callback;
        this.table = countryTable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each continuation gets a fresh instance that carries the same callback and table.
        return new CountryTableCoroutine(this.onLoaded, this.table, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountryTableCoroutine countryTableCoroutine = (CountryTableCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is always returned.
        countryTableCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.H(obj);
        this.onLoaded.invoke(this.table);
        return Unit.INSTANCE;
    }
}
