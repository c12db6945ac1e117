/*
 * Builds and posts a notification when this receiver gets a broadcast, using the notification id
 * carried in the intent. From API 26 it first registers the alarm-ringing channel, naming it by a
 * string resource and describing it through NotificationChannelHelper. The notification is then
 * built against its own channel id string. It is posted only when the notification permission is
 * granted; otherwise the broadcast ends with nothing shown.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import alarm.db.NotificationChannelHelper
import alarm.listeners.ApiCompat

class AlarmBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra falls back to id 0, so every such broadcast reuses and replaces the same
        // notification.
        val notificationId = intent.getIntExtra("extra_notification_id", 0)
        val channelId = context.getString(R.string.channel_id_alarm_ringing)
        // Notification channels exist only from API 26, so older releases skip straight to
        // building the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.noop()
            val channel = ApiCompat.createNotificationChannel(channelId)
            NotificationChannelHelper.setAlarmRingingDescription(channel)
            val notificationManager =
                context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering a channel id that already exists does not create a duplicate, so running
            // this on every broadcast is harmless.
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(context, "MyNotificationChannel")
        notificationBuilder.setSmallIcon(R.drawable.ic_swipe_up_arrow)
        notificationBuilder.setContentTitle("Alarm Notification")
        notificationBuilder.setContentText("Your alarm will ring in 10 minutes")
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setAutoCancel(true)
        val notification = notificationBuilder.build()

        val notificationManager = NotificationManagerCompat.from(context)
        // When the check fails, the method returns without posting and without any log or
        // fallback.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Posts directly, or through the side channel when the notification asks for it
            notificationManager.notify(null, notificationId, notification)
        }
    }
}
