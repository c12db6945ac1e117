package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AlarmViewModel extends ViewModel {
    public AlarmViewModel() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        // setValue must run on the main thread, so construct this view model there.
        mutableLiveData.setValue("This is Alarm Fragment");
    }
}
