package app.home;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel;

/**
 * Turns a flow error into an Error UI state on the view model and logs its message.
 */
public final class HomeErrorEmitter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final HomeViewModel viewModel;

    public HomeErrorEmitter(HomeViewModel homeViewModel, Continuation<Object> continuation) {
        super(3, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation<Object> continuation = (Continuation<Object>) obj3;
        // A fresh instance per call keeps each error separate. It runs at once, and unit is
        // returned.
        HomeErrorEmitter homeErrorEmitter = new HomeErrorEmitter(this.viewModel, continuation);
        homeErrorEmitter.error = (Throwable) obj2;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        homeErrorEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        // A null message is logged as the text "null", but the Error state receives the null
        // itself.
        Log.d("ttt", String.valueOf(th.getMessage()));
        this.viewModel.getUiState().setValue(new UIState.Error<>(th.getMessage()));
        return kotlin.Unit.INSTANCE;
    }
}
