package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash;

import app.animation.AnimatorUpdateDispatcher;

import android.animation.ValueAnimator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {

    /** The animator's progress, 0 to 100, for the splash screen to observe. */
    public final MutableLiveData<Integer> splashProgress = new MutableLiveData<>();

    private final ValueAnimator progressAnimator;

    public SplashViewModel() {
        // Progress runs from 0 to 100 over 11000 ms, about 9 units per second. Each frame goes to
        // the dispatcher together with splashProgress.
        progressAnimator = ValueAnimator.ofFloat(0, 100);

        if (progressAnimator != null) {
            progressAnimator.setDuration(11000);

            progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(splashProgress, 5));

            progressAnimator.start();
        }
    }

    @Override
    protected void onCleared() {
        // The splash screen is gone: the animator stops before its full duration.
        progressAnimator.cancel();
    }
}
