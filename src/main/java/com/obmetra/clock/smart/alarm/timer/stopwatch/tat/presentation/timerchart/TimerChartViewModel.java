package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timerchart;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class TimerChartViewModel extends ViewModel {
    /**
     * Holds a fixed label, set once in the constructor before any observer can attach.
     */
    public final MutableLiveData<String> text;

    /** Durations (ms) of the finished timers, oldest first; the chart draws one bar each. */
    public final MutableLiveData<List<Long>> list = new MutableLiveData<>(new ArrayList<>());

    public TimerChartViewModel() {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        this.text = liveData;
        liveData.setValue("This is Timer chart Fragment");
    }
}
