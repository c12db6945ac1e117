/*
 * Handles a reminder broadcast by taking the reminder id from the intent's type string, skipping
 * its first character. It stores that id in the shared companion field, asks the keyguard to exit,
 * and starts ReminderService with the id. From Android O onward the service is started as a
 * foreground service.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager

import app.clicks.ReminderWakeLock
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.util.Log

class ReminderReceiver : BroadcastReceiver() {
    companion object {
        /**
         * ReminderService reads this in its onCreate to build its notification, so it must be set
         * before the service starts.
         */
        var currentReminderId:Int = 1
    }

    var wakeLock: PowerManager.WakeLock? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("cvv", "Reminder is called.")
        if (intent != null) {
            // For example, a type of "x7" gives id 7.
            currentReminderId = intent.type!!.substring(1).toInt()
            context?.let {
                (it.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).exitKeyguardSecurely(ReminderWakeLock(this, it))
                val pushIntent =
                    Intent(it, ReminderService::class.java).also {
                        it.putExtra("id", intent.type!!.substring(1).toInt())
                    }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    it.startForegroundService(pushIntent)
                else it.startService(pushIntent)
            }
        }

        if(wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }
}
