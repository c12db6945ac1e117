package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager;

import alarm.db.AlarmDatabase;
import alarm.db.InsetsCompat;

import alarm.util.AlarmUtils;

import androidx.core.app.NotificationManagerCompat;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;
import java.util.Calendar;

/**
 * Service that rings one alarm. onCreate goes to the foreground with a notification for
 * Top_AlarmReceiver.currentAlarmId and opens the database and the vibrator; onStartCommand, which
 * depends on both, loads the alarm's row, cancels the alarm and schedules it again, and checks
 * whether today is one of its days. On a selected day it opens AlarmRingingActivity, plays the
 * sound in a loop and vibrates; otherwise it stops itself. onDestroy removes the notification and,
 * unless the day was skipped, stops the vibration and releases the player.
 */
public class Top_AlarmRingService extends Service {

    /**
     * Timings in ms, alternating off and on, starting with a 1000 ms wait; with repeat index 0 the
     * 2700 ms cycle runs until cancel.
     */
    public final long[] pattern = {1000, 200, 700, 200, 400, 200};

    public AlarmDatabase alarmDb;

    /**
     * Set in onStartCommand; when it is true, onDestroy leaves the vibrator and the player alone.
     */
    public boolean skipToday = false;
    /**
     * Index 0 is Monday through 6 Sunday, matching how the DAY_OF_WEEK switch in onStartCommand
     * reads it.
     */
    public boolean[] repeatDays = new boolean[7];
    public int alarmId = 0;
    public MediaPlayer mediaPlayer = null;
    public String ringtoneUri = null;

    /**
     * Column 7 of the row: 1 rings even when the ringer mode is silent or vibrate.
     */
    public int alwaysRing = -1;
    /**
     * Column 6 of the row, a percent of the alarm stream's maximum volume; -1 until a row is read.
     */
    public int volumePercent = -1;
    public boolean vibrateEnabled = false;
    public Vibrator vibrator = null;

    /**
     * Plays only when alwaysRing is 1 or the ringer mode is normal, and only when a sound URI is
     * set.
     */
    public void playAlarmSound() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();

            if (alwaysRing == 1 || (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE)) {

                if (ringtoneUri != null) {
                    Uri alarmSound = Uri.parse(ringtoneUri);
                    // An earlier alarm's looping player goes before the next one takes its place.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(this, alarmSound);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                        // Loops until onDestroy releases it.
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                        // The percent scales the stream maximum and is truncated: 50 percent of 7
                        // gives 3, and the unread default -1 gives 0.
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (int) ((volumePercent / 100.0f) * maxVolume), 0);
                        mediaPlayer.start();
                    } catch (IllegalStateException | IOException e) {
                        // The stored sound can't be played (its file removed, say): the device's
                        // alarm sound rings instead.
                        Uri fallback = RingtoneManager.getValidRingtoneUri(this);
                        // The retry happens only with a different URI, so if the fallback fails
                        // too, the next call finds it equal and the recursion stops.
                        if (fallback != null && !fallback.equals(alarmSound)) {
                            ringtoneUri = fallback.toString();
                            playAlarmSound();
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26, stopForeground(true) removes the notification; older versions
                // cancel it by tag "alarming" and id 23.
                stopForeground(true);
            } else {
                NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
                notificationHelper.cancel("alarming", 23);
            }
        } catch (Exception ignored) {
        }

        try {
            if (!skipToday) {
                try {
                    if (vibrator != null)
                        vibrator.cancel();
                } catch (Exception ignored) {
                }


                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a sticky service with a null intent after its process is killed;
        // with no id there is nothing to ring.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;

        } else {
            alarmId = intent.getIntExtra("id", 0);

            // try-with-resources closes the cursor. If the read fails, the earlier values stay; on
            // a first start all days are false, so skipToday becomes true.
            try (Cursor alarm = alarmDb.getAlarmById(alarmId)) {
                // Column 4 holds the repeat days as one int, which decodeDays turns into seven
                // flags.
                repeatDays = AlarmDatabase.decodeDays(alarm.getInt(4));
                ringtoneUri = alarm.getString(5);
                volumePercent = alarm.getInt(6);
                alwaysRing = alarm.getInt(7);
                vibrateEnabled = alarm.getInt(8) == 1;

            } catch (Exception ignored) {
            }

            try {
                // Any pending schedule for this id is cancelled, and the alarm is scheduled again
                // with column 2 passed as the hour.
                AlarmUtils.cancelAlarm(this, alarmId);
                AlarmDatabase dbHelper = new AlarmDatabase(this);
                try (Cursor alarm = dbHelper.getAlarmById(alarmId)) {
                    final int hour = alarm.getInt(2);
                    AlarmUtils.scheduleAlarm(this, hour, alarmId);
                }
            } catch (Exception ignored) {
            }

            boolean isToday = false;
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday, value 4, reads
            // repeatDays[2].
            int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

            switch (dayOfWeek) {
                case 1:
                    isToday = repeatDays[6];
                    break;
                case 2:
                    isToday = repeatDays[0];
                    break;
                case 3:
                    isToday = repeatDays[1];
                    break;
                case 4:
                    isToday = repeatDays[2];
                    break;
                case 5:
                    isToday = repeatDays[3];
                    break;
                case 6:
                    isToday = repeatDays[4];
                    break;
                case 7:
                    isToday = repeatDays[5];
                    break;
            }

            skipToday = !isToday;

            Log.d("saqiii", "Top_AlarmReceiver is onStartCommand.");

            if (!skipToday) {

                Log.d("cvv", "Top_AlarmReceiver is onStartCommandPlay.");

                try {
                    Intent alarmActivity = new Intent(this, AlarmRingingActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context.
                    alarmActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    alarmActivity.putExtra("id", alarmId);
                    startActivity(alarmActivity);
                    playAlarmSound();
                    if (vibrateEnabled) {
                        // The vibrator comes from onCreate; if it is null, the exception is caught
                        // here, but the activity and the sound started above keep going.
                        vibrator.vibrate(pattern, 0);
                    }
                } catch (Exception ignored) {
                }
            } else {
                // A day not selected: nothing rings, so the service and its notification go.
                stopSelf();
            }
            // START_STICKY has the system restart this service after its process is killed, with
            // the null intent that the branch above handles.
            return START_STICKY;
        }
    }

    public IBinder onBind(Intent intent) {
        Log.d("CheckLogError", "Top_AlarmRingService::onBind()");
        return null;
    }

    public void onCreate() {
        super.onCreate();
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the foreground start goes through InsetsCompat.startAlarmForeground,
                // and below that through startForeground with id 23; both read the id that
                // Top_AlarmReceiver stored.
                InsetsCompat.startAlarmForeground(Top_AlarmRingService.this, AlarmUtils.buildAlarmNotification(Top_AlarmRingService.this, Top_AlarmReceiver.currentAlarmId));
            } else {
                startForeground(23, AlarmUtils.buildAlarmNotification(Top_AlarmRingService.this, Top_AlarmReceiver.currentAlarmId));
            }
            Log.d("saqiii", "Top_AlarmReceiver is onCreate.");
            // If going to the foreground throws first, alarmDb and vibrator stay null, and
            // onStartCommand's reads then fail into its catches.
            alarmDb = new AlarmDatabase(Top_AlarmRingService.this.getApplicationContext());
            vibrator = (Vibrator) Top_AlarmRingService.this.getSystemService(VIBRATOR_SERVICE);
        } catch (Exception ignored) {
        }
    }
}
