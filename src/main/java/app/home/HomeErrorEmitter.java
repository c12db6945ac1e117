package app.home;

import android.util.Log;

import app.continuation.ResumeCallback;
import app.coroutines.SuspendTask;
import app.functional.SelectFunction3;
import app.result.VoidResult;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeViewModel;

/**
 * Turns a flow error into an Error UI state on the view model and logs its message.
 */
public final class HomeErrorEmitter extends SuspendTask implements SelectFunction3 {
    public Throwable error;
    public final HomeViewModel viewModel;

    public HomeErrorEmitter(HomeViewModel homeViewModel, ResumeCallback continuation) {
        super(3, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ResumeCallback continuation = (ResumeCallback) obj3;
        // A fresh instance per call keeps each error separate. It runs at once, and unit is
        // returned.
        HomeErrorEmitter homeErrorEmitter = new HomeErrorEmitter(this.viewModel, continuation);
        homeErrorEmitter.error = (Throwable) obj2;
        VoidResult unit = VoidResult.INSTANCE;
        homeErrorEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.H(obj);
        Throwable th = this.error;
        // A null message is logged as the text "null", but the Error state receives the null
        // itself.
        Log.d("ttt", String.valueOf(th.getMessage()));
        this.viewModel.uiState.updateState(null, new UIState.Error<>(th.getMessage()));
        return VoidResult.INSTANCE;
    }
}
