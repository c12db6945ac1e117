/*
 * Static wrappers, each around a single Android call, for bitmap decode options, notification
 * channels, job constraints and receiver registration. Each method does one assignment or call and
 * has no API level check, so the caller must make sure the device supports the member used.
 */
package alarm.listeners;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

public abstract class ApiCompat {
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static NotificationChannel createNotificationChannel(String string) {
        // The channel id is fixed, so every call describes the same channel and only the name
        // differs; importance is level 4.
        return new NotificationChannel("MyNotificationChannel", string, 4);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int n) {
        context.registerReceiver(broadcastReceiver, intentFilter, n);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
