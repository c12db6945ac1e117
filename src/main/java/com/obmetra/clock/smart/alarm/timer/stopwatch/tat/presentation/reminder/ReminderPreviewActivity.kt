/*
 * Plays one reminder's alert screen: it shows the time, date and heading, plays looping audio and
 * vibrates until the activity is destroyed. A reminderId extra makes onCreate load that reminder
 * from the DAO. Without one, it builds a preview from the current time and the headingText and
 * mSound extras, using fixed defaults. The fields filled in that step must be set before the
 * playback and vibration blocks read them, and onDestroy releases the player and cancels the
 * vibration.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.format.DateFormat
import androidx.activity.viewModels
import app.ads2.AdActivity2
import com.bumptech.glide.Glide
import compat.ResourceHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HomeScreenBinding
import app.prefs.AppPrefs
import reminderactions.PreviewClickListener
import app.common.AppUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class ReminderPreviewActivity : AdActivity2() {

    private var binding: HomeScreenBinding? = null
    /**
     * Created only when there is a sound to play, and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * A null value means no audio plays.
     */
    private var soundUri: String? = null
    private var vibrationEnabled = false
    private val viewModel by viewModels<ReminderViewModel>()
    private var vibrator: Vibrator? = null

    /**
     * The vibrate(long[], repeat) pattern starts with a delay and then alternates on and off times
     * in milliseconds. Here that is wait 1000, buzz 200, pause 700, buzz 200, pause 400, buzz 200.
     */
    @Suppress("SpellCheckingInspection")
    private val vibrationPattern = longArrayOf(
        1000, 200, 700, 200, 400, 200
    )
    /**
     * Both values stay -1 only if reading the stored reminder throws before they are assigned.
     */
    private var alertType = -1
    private var volumeLevel = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HomeScreenBinding.inflateHome(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Theme position 4 keeps the layout's own background.
        if (AppPrefs.getThemePos() != 4) {
            val imageResourceId = AppUtils.getSettingOptions(context)[AppPrefs.getThemePos()].imageRes
            binding.ivBackground.background = ResourceHelper.getDrawable(context, imageResourceId)
        }

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The hardware volume keys adjust the alarm stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_ALARM

        // The default of -1 marks that no stored reminder was passed, which selects the preview
        // branch.
        val pendingReminderId = intent.getLongExtra("reminderId", -1)

        var label = ""
        var dateText = ""
        val timeText: String
        if (pendingReminderId != -1L) {
            val pendingReminder = viewModel.reminderDao.getSingleReminder(pendingReminderId)
            val date = Date(pendingReminder.time)
            // "hh" is the 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM".
            timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
            dateText = pendingReminder.dateTime
            label = pendingReminder.heading
            Glide.with(this).load(pendingReminder.icon).into(binding.rvAlarms)

            try {
                // An empty stored sound leaves soundUri null, so no player is created.
                if (pendingReminder.sound != "") soundUri = pendingReminder.sound
                volumeLevel = pendingReminder.volume
                vibrationEnabled = pendingReminder.vibration
                alertType = pendingReminder.ringMode
            } catch (ignore: Exception) {
            }
        } else {
            // Preview defaults: 75% volume, alert type 1 and vibration on.
            timeText = DateFormat.format("hh:mm a", System.currentTimeMillis()).toString()

            // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
            dateText = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())

            label = intent?.getStringExtra("headingText") ?: ""
            soundUri = intent?.getStringExtra("mSound")
            volumeLevel = 75
            alertType = 1
            vibrationEnabled = true
        }

        binding.rippleEffect.text = timeText
        binding.tvReminder.text = dateText
        binding.ivPreviewEffect.text = label


        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

            val currentMode = audioManager.ringerMode

            // Alert type 1 plays even in silent or vibrate ringer mode; any other type plays only
            // in normal mode.
            if (alertType == 1 || (currentMode != AudioManager.RINGER_MODE_SILENT && currentMode != AudioManager.RINGER_MODE_VIBRATE)) {
                if (soundUri != null) {
                    val uri = Uri.parse(soundUri)
                    // MediaPlayer needs its data source and stream type set before prepare, and
                    // prepare to finish before start.
                    mediaPlayer = MediaPlayer()
                    try {
                        @Suppress("SpellCheckingInspection")
                        mediaPlayer?.setDataSource(
                            this,
                            uri
                        )
                        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_ALARM)
                        mediaPlayer?.isLooping = true
                        mediaPlayer?.prepare()

                        val audio =
                            getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        val max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM).toFloat()
                        // Scales a percentage to the stream's range. For example, 75 with a
                        // maximum of 7 gives 5.25, which truncates to 5, and flag 0 shows no
                        // volume UI.
                        val newVolume = ((volumeLevel / 100f) * max).toInt()
                        audio.setStreamVolume(AudioManager.STREAM_ALARM, newVolume, 0)
                        mediaPlayer?.start()
                    } catch (ignore: IllegalStateException) {
                    } catch (ignore: IOException) {
                    }
                }
            }
        } catch (ignore: Exception) {
        }

        try {
            if (vibrationEnabled) {
                // A repeat index of 0 loops the whole pattern until onDestroy cancels it.
                vibrator!!.vibrate(vibrationPattern, 0)
            }
        } catch (ignore: Exception) {
        }

        binding.rlTile.setOnClickListener(PreviewClickListener(this, 0))

        binding.rlBackLayout.setOnClickListener(PreviewClickListener(this, 1))

    }

    override fun onDestroy() {
        // Releases the player and stops the vibration. Each step has its own try so that a failure
        // in one still lets the other run.
        super.onDestroy()
        try {
            mediaPlayer?.release()
        } catch (ignore: Exception) {
        }

        try {
            vibrator?.cancel()
        } catch (ignore: Exception) {
        }
    }

}
