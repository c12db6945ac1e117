/*
 * Builds notification channels with fixed ids and adjusts their settings, registers receivers as
 * not exported, starts foreground services and creates a 24-hour time formatter. A channel made
 * here is only an object until it is passed to NotificationManager.createNotificationChannel.
 * After that, only its name and description can still change, so the setters must run before that
 * call. The channel id strings are the keys that notifications are posted under and that
 * getOfflineChannel looks up.
 */
package alarm.db;

import receivers.ReceiverBase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.time.format.DateTimeFormatter;

public abstract class NotificationChannelHelper {
    public static void registerAlarmEventReceiver(Context context, ReceiverDispatcher receiverDispatcher, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so the receiver gets broadcasts only from this
        // app or the system; the other register methods use the same flag.
        context.registerReceiver(receiverDispatcher, intentFilter, 4);
    }

    public static void setLockscreenVisibilityPublic(NotificationChannel notificationChannel) {
        // 1 is Notification.VISIBILITY_PUBLIC.
        notificationChannel.setLockscreenVisibility(1);
    }

    public static void setDailyRandomDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Daily Random Notification");
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void setAlarmRingingDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Your alarm will ring in 10 minutes");
    }

    public static NotificationChannel createDailyRandomChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, which allows heads-up display.
        return new NotificationChannel("random_noti_channel_id", "Daily Random Notification", 4);
    }

    public static void registerQueuedReceiver(Context context, ReceiverBase receiverBase, IntentFilter intentFilter) {
        context.registerReceiver(receiverBase, intentFilter, 4);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        // importance is passed in unchanged, unlike the other factories, which fix it.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // The started service must call startForeground soon after it starts, or the system raises
        // an error for the app.
        context.startForegroundService(intent);
    }

    public static NotificationChannel createSnoozeChannel(String name) {
        // Importance 3 is IMPORTANCE_DEFAULT, which makes a sound but gives no heads-up display.
        return new NotificationChannel("snooze_channel", name, 3);
    }

    public static void isBadgeShown(NotificationChannel notificationChannel) {
        notificationChannel.canShowBadge();
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null if no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void registerAlarmEventReceiverAlt(Context context, ReceiverDispatcher receiverDispatcher, IntentFilter intentFilter) {
        context.registerReceiver(receiverDispatcher, intentFilter, 4);
    }

    public static NotificationChannel createAlarmingChannel(String name) {
        return new NotificationChannel("alarming_channel", name, 3);
    }

    public static DateTimeFormatter createClockTimeFormatter() {
        // HH is the hour from 0 to 23, so 7:05 in the evening formats as "19:05".
        return DateTimeFormatter.ofPattern("HH:mm");
    }

    public static void noop() {
    }

    public static NotificationChannel createReminderChannel(String name) {
        return new NotificationChannel("reminder_channel", name, 3);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setLightColorBlue(NotificationChannel notificationChannel) {
        // -16776961 is 0xFF0000FF, opaque blue as an ARGB int; the light shows only if
        // enableLights(true) is also set.
        notificationChannel.setLightColor(-16776961);
    }

    public static void showBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }
}
