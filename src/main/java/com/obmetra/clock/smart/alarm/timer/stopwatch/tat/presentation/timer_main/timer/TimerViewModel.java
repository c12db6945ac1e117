/*
 * A ViewModel without fields; its constructor sets a fixed string on a LiveData it doesn't keep.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timer_main.timer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TimerViewModel extends ViewModel {

    public TimerViewModel() {
        new MutableLiveData<String>().setValue("This is Timer Fragment");
    }
}
