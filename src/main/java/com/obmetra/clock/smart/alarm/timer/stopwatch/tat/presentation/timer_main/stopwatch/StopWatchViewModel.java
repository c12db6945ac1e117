/*
 * A ViewModel that keeps no fields; its constructor sets a fixed string on a LiveData it does not
 * store.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timer_main.stopwatch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StopWatchViewModel extends ViewModel {

    public StopWatchViewModel() {
        new MutableLiveData<String>().setValue("This is Stop Watch Fragment");
    }
}
