/*
 * A three-argument Kotlin suspend lambda that turns a Throwable into an error state. It logs the
 * throwable's message and sets the HomeViewModel's UI state to UIState.Error carrying that
 * message.
 */
package app.home;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel;

public final class HomeErrorEmitter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final HomeViewModel viewModel;

    public HomeErrorEmitter(HomeViewModel homeViewModel, Continuation<Object> continuation) {
        super(3, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        Continuation<Object> continuation = (Continuation<Object>) completion;
        // Builds a fresh instance for each call, so the error field of one call is never seen by
        // another.
        HomeErrorEmitter emitter = new HomeErrorEmitter(this.viewModel, continuation);
        emitter.error = (Throwable) cause;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so it completes inside this call and Unit is returned directly.
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure. Here it is always Unit.
        kotlin.ResultKt.throwOnFailure(result);
        Throwable cause = this.error;
        // String.valueOf prints "null" for a throwable with no message, but the Error state below
        // receives the raw message, which may be null.
        Log.d("ttt", String.valueOf(cause.getMessage()));
        this.viewModel.getUiState().setValue(new UIState.Error<>(cause.getMessage()));
        return kotlin.Unit.INSTANCE;
    }
}
