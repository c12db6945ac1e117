/*
 * Turns a broadcast carrying "title" and "message" extras into either a rescheduled alarm or a
 * posted notification, depending on whether the app is in the foreground. MyApplication's
 * lifecycle observer keeps the foreground flag up to date. In the foreground, the receiver clears
 * its notification and hands off to AlarmScheduler. Otherwise it registers the channel on API 26+
 * and builds a notification: tapping it opens MainActivity, and swiping it away broadcasts to
 * DismissReceiver. Both branches use notification id 1, so a new post replaces the old one and a
 * foreground delivery removes it.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.notifications

import alarm.db.NotificationChannelHelper
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import clock.logDebugV2
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.MyApplication
import androidx.core.app.NotificationCompat
import app.alarm.AlarmScheduler

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra becomes an empty string, so the builder never gets a null title or text.
        val title = intent.getStringExtra("title") ?: ""
        val message = intent.getStringExtra("message") ?: ""
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // app in foreground: reschedule instead of showing a notification

        "onReceive: $title , $message ".logDebugV2()
        // True only after the process lifecycle reported ON_RESUME as its latest event.
        if (MyApplication.isAppInForeground) {
            "onReceiveActive: $title , $message ".logDebugV2()
            // Id 1 matches the notify call below, so this removes any notification this receiver
            // posted earlier.
            manager.cancel(1)
            AlarmScheduler.scheduleNextAlarm(context)
        } else {
            "onReceiveNoActive: $title , $message ".logDebugV2()
            // Channels exist only from API 26; the builder below posts to
            // "random_noti_channel_id", so the channel made here must carry that id for the
            // notification to appear on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.noop()
                val channel = NotificationChannelHelper.createDailyRandomChannel()
                NotificationChannelHelper.setDailyRandomDescription(channel)
                val channelManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                channelManager.createNotificationChannel(channel)
            }

            val dismissIntent = Intent(context, DismissReceiver::class.java)
            // Request code 0 with a plain intent, so each post reuses the same pending broadcast;
            // API 23+ gets FLAG_IMMUTABLE, older versions FLAG_UPDATE_CURRENT.
            val deletePendingIntent = PendingIntent.getBroadcast(
                context, 0, dismissIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Create intent to launch MainActivity
            val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("isDismissNotification", true)
                // NEW_TASK is required when starting an activity from a receiver's context;
                // combined with CLEAR_TASK it also finishes the activities already in that task,
                // so MainActivity starts at the root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            val pendingIntentActivity = PendingIntent.getActivity(
                context,
                0,
                mainActivityIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // On API 26+ the channel's importance, not setPriority, decides how the notification
            // is shown.
            val builder = NotificationCompat.Builder(context, "random_noti_channel_id")
                // small icon resource id
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(Notification.PRIORITY_HIGH)
                .setOngoing(false)
                .setDeleteIntent(deletePendingIntent)
                .setContentIntent(pendingIntentActivity)
                .setAutoCancel(true)

            val notification = builder.build()
            // Reusing id 1 replaces any notification still showing from an earlier broadcast.
            manager.notify(1, notification)
        }
    }

}
