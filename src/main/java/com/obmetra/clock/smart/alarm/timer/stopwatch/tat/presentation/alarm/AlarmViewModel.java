package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AlarmViewModel extends ViewModel {
    /** True while at least one alarm row is selected (expanded) in the alarm list. */
    public final MutableLiveData<Boolean> selectionLive = new MutableLiveData<>();
    /** Cleared after the selected alarms have been deleted. */
    public final MutableLiveData<Boolean> resetLive = new MutableLiveData<>();
    /** Set when the main screen should check its state again (posted from the intro dialog). */
    public final MutableLiveData<Boolean> recheck = new MutableLiveData<>();
    /** Set when the widget settings screen was opened from the home screen. */
    public final MutableLiveData<Boolean> widgetSettingOpened = new MutableLiveData<>();
    /** General state the main screen observes. */
    public final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
    /** A state check is running; the home screen clears it when it stops. */
    public final MutableLiveData<Boolean> checkActive = new MutableLiveData<>();
    /** A state check is waiting to run; the home screen clears it when it stops. */
    public final MutableLiveData<Boolean> checkPending = new MutableLiveData<>();

    public AlarmViewModel() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        // setValue must run on the main thread, so construct this view model there.
        mutableLiveData.setValue("This is Alarm Fragment");
    }
}
