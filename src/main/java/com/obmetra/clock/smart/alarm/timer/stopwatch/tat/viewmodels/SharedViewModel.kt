package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped events the main screen's fragments share. Each event is an Int; -1 marks an
 * event as handled.
 */
class SharedViewModel : ViewModel() {
    /** Stopwatch page events (0/1 = page shown; -1 = handled). */
    val stopwatchEvent: MutableLiveData<Int> = MutableLiveData()

    /** Timer page events. */
    val timerEvent: MutableLiveData<Int> = MutableLiveData()

    /** Home screen refresh events (drawer state). */
    val refreshEvent: MutableLiveData<Int> = MutableLiveData()

    /** Alarm list update events. */
    val alarmUpdates: MutableLiveData<Int> = MutableLiveData()

    /** True while a timer/stopwatch page is the active screen. */
    val isActive: MutableLiveData<Boolean> = MutableLiveData(false)

    fun setPosition(position: Int) {
        stopwatchEvent.value = position
    }

    fun updateTimerEvent(event: Int) {
        timerEvent.value = event
    }

    fun updateDrawerState(state: Int) {
        refreshEvent.value = state
    }

    fun setStatus(status: Int) {
        alarmUpdates.value = status
    }
}
