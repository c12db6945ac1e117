package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.AlarmScheduler

/**
 * Delete intent of the daily notification posted by NotificationReceiver: once the user swipes it
 * away, the next daily slot is scheduled (the posting branch itself does not reschedule).
 */
class DismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AlarmScheduler.scheduleNextAlarm(context)
    }
}
