// Stand-in for Firebase Messaging's FirebaseMessagingService: the service push messages arrive
// at. There is no messaging server in this build; an intent handed to the service the way Firebase
// hands it is handled as the library does for an app in the background: a new token
// (com.google.firebase.messaging.NEW_TOKEN, extra "token") goes to onNewToken, and a notification
// message (extras gcm.notification.title / gcm.notification.body) is shown by the library itself in
// its fallback channel, its tap opening the app's launcher activity.
package com.google.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String FALLBACK_CHANNEL = "fcm_fallback_notification_channel";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        if (title == null && body == null) {
            return;
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(FALLBACK_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(FALLBACK_CHANNEL, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent tap = null;
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(extras);
            tap = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        Notification notification = new Notification.Builder(this, FALLBACK_CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        manager.notify("FCM-Notification:" + SystemClock.uptimeMillis(), 0, notification);
    }

    public void onNewToken(String token) {
    }
}
