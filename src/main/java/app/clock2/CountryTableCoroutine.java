/*
 * Coroutine body that hands the captured country table to a one-argument callback and then
 * finishes, with no suspending work of its own.
 */
package app.clock2;

import kotlin.ResultKt;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CountryTableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onLoaded;
    public final CountryTable table;

    public CountryTableCoroutine(Function1 function1Callback, CountryTable countryTable, Continuation continuation) {
        super(2, continuation);
        this.onLoaded = function1Callback;
        this.table = countryTable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CountryTableCoroutine(this.onLoaded, this.table, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance for the given continuation and runs it straight away, returning
        // Unit whatever invokeSuspend returns.
        CountryTableCoroutine countryTableCoroutine = (CountryTableCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        countryTableCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The callback runs on whatever dispatcher started this coroutine, so any thread rule it
        // has depends on the caller's scope.
        this.onLoaded.invoke(this.table);
        return Unit.INSTANCE;
    }
}
