package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager

import alarm.db.InsetsCompat.startReminderForeground
import app.database.ReminderDao
import model.Reminder
import ads.AdPlacement
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.app.NotificationManagerCompat
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.util.Log
import java.io.IOException
import javax.inject.Inject

@AndroidEntryPoint
class ReminderService : Service() {
    @Inject
    lateinit var reminderDao: ReminderDao
     var vibrator: Vibrator? = null
     var intentValue:Int? = null
     var ringtoneUri: String? = null
     var mediaPlayer: MediaPlayer? = null
    /**
     * Timings in milliseconds: a 1000 ms delay, then alternating vibrate and pause; repeat index 0
     * loops it until cancel.
     */
    private val vibrationPattern = longArrayOf(1000, 200, 700, 200, 400, 200)
     var vibrate: Boolean = false
     /**
      * -1 means not yet loaded; with volume still -1 the computed stream volume comes out as 0.
      */
     var volume: Int = -1
     var soundMode: Int = -1
    override fun onCreate() {
        super.onCreate()
        reminderDao = ((application as component.ComponentOwner).generatedComponent() as app.injection.SingletonComponentImpl).reminderDaoProvider.get() as ReminderDao
        try {
            vibrator = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            if (Build.VERSION.SDK_INT >= 33) {
                startReminderForeground(this, AdPlacement.buildInfoNotification(this, ReminderReceiver.reminderType))
            } else {
                // Notification id 24 is the one cancelled again in onDestroy below Android O.
                startForeground(24, AdPlacement.buildInfoNotification(this, ReminderReceiver.reminderType))
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
            } else {
                NotificationManagerCompat.from(this).cancel("reminder", 24)
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            vibrator?.cancel()
        } catch (e: java.lang.Exception) {
        }
        try {
            mediaPlayer?.release()
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent arrives when the system restarts this sticky service; nothing is left to
        // ring, so it stops.
        if (intent == null) {
            try {
                stopSelf()
                return START_NOT_STICKY
            } catch (e: Exception) { }
        }

        try {
            intentValue = intent?.getIntExtra("id", 0)
            val value = intentValue
            if (value != null) {
                // Must run before startRingtone and the vibrate check, which read the fields it
                // fills.
                loadReminder(value.toLong())
                startActivity(
                    Intent(this, ReminderRingActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("id", value)
                )
                startRingtone()
                if (vibrate) {
                    vibrator?.vibrate(vibrationPattern, 0)
                }
            }

        } catch (e: Exception) { }
        // Asks the system to recreate the service after a kill; that restart comes with the null
        // intent handled above.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.d("CheckLogError", "ReminderService::onBind()")
        return null
    }

    fun startRingtone() {
        try {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            val audioMode = audioManager.ringerMode

            // soundMode 1 plays even in silent or vibrate ringer mode; otherwise sound plays only
            // in normal mode.
            if( (soundMode == 1) ||
                (audioMode != AudioManager.RINGER_MODE_SILENT && audioMode != AudioManager.RINGER_MODE_VIBRATE)
            ) {
                if (ringtoneUri != null) {
                    var uri = Uri.parse(ringtoneUri)
                    // An earlier reminder's looping player goes before the next one takes its place.
                    mediaPlayer?.release()
                    mediaPlayer = MediaPlayer()
                    try {
                        mediaPlayer?.setDataSource(this, uri)
                        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_ALARM)
                        mediaPlayer?.setLooping(true)
                        mediaPlayer?.prepare()
                        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
                        val maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                        // volume is a percentage; with a max of 7 and volume 50, 7 × 0.5 = 3.5
                        // truncates to 3.
                        val newVol = (maxVol * (volume.toFloat()/100)).toInt()
                        audio.setStreamVolume(AudioManager.STREAM_ALARM, newVol, 0)
                        mediaPlayer?.start()
                    } catch (e: IllegalStateException) {
                    } catch (e: IOException) { }
                }
            }
        } catch (e: Exception) { }
    }

    fun loadReminder(id: Long) {
        var reminder: Reminder? = null
        try {
            reminder = reminderDao.getSingleReminder(id)
            // An empty ringtone sets ringtoneUri to null, so no sound plays.
            ringtoneUri = if (reminder.sound != "") reminder.sound else null
            volume = reminder.volume
            vibrate = reminder.vibration
            soundMode = reminder.ringMode
        } catch (e: Exception) { }
    }
}
