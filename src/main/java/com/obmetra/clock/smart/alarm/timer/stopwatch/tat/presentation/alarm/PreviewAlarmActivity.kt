/*
 * Shows a preview of an alarm: it displays the alarm time, plays its sound in a loop on the alarm
 * stream and vibrates with a repeating pattern. onCreate first calls loadAlarm, which fills the
 * sound, volume, force and vibrate fields, and only then reads those fields for playback. The
 * settings come from intent extras when the activity is opened from the add-alarm flow, and from
 * the database row for the given id otherwise. onDestroy stops the vibration and releases the
 * player. Injected dependencies are assigned once in initListeners, and the injected flag guards
 * that.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm

import app.ads2.AdActivity2
import app.common.AppUtils
import alarm.db.AlarmDatabase
import alarm.db.InjectorCallback
import app.ui.binding.ListItemBinding
import app.injection.ActivityComponentImpl
import alarm.listeners.FinishActivityListener
import app.prefs.AppPrefs
import androidx.core.content.ContextCompat
import strings.StringUtils
import alarm.util.AlarmUtils

import android.database.Cursor
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.widget.TextView

import java.io.IOException

class PreviewAlarmActivity : AdActivity2() {
    var vibrate = false
    var player: MediaPlayer? = null
    var vibrator: Vibrator? = null
    /**
     * This is a Vibrator pattern. The first value is the delay before the first buzz, and after it
     * the values alternate between on and off times in milliseconds: wait 1000, buzz 200, pause
     * 700, buzz 200, pause 400, buzz 200.
     */
    val vibratePattern: LongArray = longArrayOf(1000, 200, 700, 200, 400, 200)
    var soundUri: String? = null
    /**
     * This stays at -1 until loadAlarm sets it. Only the value 1 lets the sound play while the
     * ringer is silent or on vibrate.
     */
    var forceSound = -1
    /**
     * This is a percentage of the alarm stream's maximum volume, and it stays -1 until loadAlarm
     * sets it. If it is left at -1 and the maximum is 7, the scaled value -0.07 truncates to 0.
     */
    var volume = -1
    lateinit var binding: ListItemBinding

    lateinit var myDb: AlarmDatabase

    /**
     * This flag keeps initListeners from assigning the dependency fields more than once.
     */
    var injected = false

    init {
        this.addOnContextAvailableListener(
            InjectorCallback(
                this, 4
            )
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // Theme position 4 keeps the layout's default background. Any other position indexes into
        // the setting options to pick a drawable.
        if (AppPrefs.getThemePos() != 4) {
            val settingOptions = AppUtils.getSettingOptions(context)
            val theme = settingOptions[AppPrefs.getThemePos()]

            val background = ContextCompat.getDrawable(context, theme.backgroundRes)
            binding.contentView.background = background
        }

        // This makes the hardware volume keys adjust the alarm stream while the preview is
        // showing.
        volumeControlStream = AudioManager.STREAM_ALARM

        binding.contentView.setOnClickListener(FinishActivityListener(this, 0))

        binding.descriptionView.setOnClickListener(FinishActivityListener(this, 1))

        // When this is true, everything comes from the intent extras and no database row is read
        // for the alarm.
        val fromAddAlarm = this.intent.getBooleanExtra("fromAddAlarm", false)
        this.myDb = AlarmDatabase(context)

        if (fromAddAlarm) {
            // Passing -1 takes the extras branch of loadAlarm: the sound comes from mSound, the
            // volume is 75, sound is forced and vibration is on.
            this.loadAlarm(-1)

            // Split the time into hours and minutes.
            val time = this.intent.getIntExtra("mTime", -1)
            val ampm = this.intent.getStringExtra("ampm")

            // The time is stored as hours times 100 plus minutes, so 1830 splits into 18 and 30. A
            // missing mTime gives -1, which splits into 0 hours and -1 minutes.
            var hours = time / 100
            val minutes = time % 100

            // The 24-hour branch shows the stored hours unchanged, and it still appends the ampm
            // text.
            if (AlarmUtils.use24HourFormat) {
                (binding.titleView as TextView).text = StringUtils.concat(
                    String.format("%02d:%02d", hours, minutes),
                    " ", ampm
                )
            } else {
                // 12 hour format, do time conversion here.
                if (hours > 12) {
                    // This maps 13 to 24 onto 1 to 12, so 1830 is shown as "06:30" followed by the
                    // ampm text. Any value above 24 becomes 0. Hours from 0 to 12 never reach this
                    // mapping.
                    hours = when (hours) {
                        13 -> 1
                        14 -> 2
                        15 -> 3
                        16 -> 4
                        17 -> 5
                        18 -> 6
                        19 -> 7
                        20 -> 8
                        21 -> 9
                        22 -> 10
                        23 -> 11
                        24 -> 12
                        else -> 0
                    }
                    (binding.titleView as TextView).text = StringUtils.concat(
                        String.format("%02d:%02d", hours, minutes),
                        " ", ampm
                    )
                } else {
                    (binding.titleView as TextView).text = StringUtils.concat(
                        String.format("%02d:%02d", hours, minutes),
                        " ", ampm
                    )
                }
            }
        } else {
            // Get alarm id.
            val id = intent.getIntExtra("id", -1)

            // This fills the playback settings from the row. The time and ampm are then read
            // through a separate cursor below.
            this.loadAlarm(id)

            // Split the stored time into hours and minutes.
            var cursor: Cursor = myDb.getAlarmById(id)!!

            // Column 2 holds the encoded time and column 3 holds the ampm text.
            val time = cursor.getInt(2)
            val ampm = cursor.getString(3)

            cursor.close()

            var hours = time / 100
            val minutes = time % 100

            if (AlarmUtils.use24HourFormat) {
                (binding.titleView as TextView).text = StringUtils.concat(
                    String.format("%02d:%02d", hours, minutes),
                    " ", ampm
                )
            } else {
                // 12 hour format, do time conversion here.
                if (hours > 12) {
                    hours = when (hours) {
                        13 -> 1
                        14 -> 2
                        15 -> 3
                        16 -> 4
                        17 -> 5
                        18 -> 6
                        19 -> 7
                        20 -> 8
                        21 -> 9
                        22 -> 10
                        23 -> 11
                        24 -> 12
                        else -> 0
                    }
                    (binding.titleView as TextView).text = StringUtils.concat(
                        String.format("%02d:%02d", hours, minutes),
                        " ", ampm
                    )
                } else {
                    (binding.titleView as TextView).text = StringUtils.concat(
                        String.format("%02d:%02d", hours, minutes),
                        " ", ampm
                    )
                }
            }

            // The database is closed only in this branch, after both loadAlarm and the time read
            // have used it.
            myDb.close()
        }

        this.vibrator = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
        try {
            val streamOn: Boolean
            val audioManager = this.getSystemService(AUDIO_SERVICE) as AudioManager

            // In silent or vibrate mode, play the sound only if it is forced.
            val ringerMode = audioManager.ringerMode
            // In silent or vibrate mode the sound plays only when forceSound is 1. In any other
            // ringer mode it always plays.
            streamOn = if (ringerMode == AudioManager.RINGER_MODE_SILENT ||
                ringerMode == AudioManager.RINGER_MODE_VIBRATE
            ) {
                if (forceSound == 1) {
                    true
                } else {
                    false
                }
            } else {
                true
            }

            // Play the alarm sound, if there is one and it is allowed.
            val sound = soundUri
            // With no sound URI, no MediaPlayer is created and player stays null.
            if (streamOn && sound != null) {
                val alarmUri = Uri.parse(sound)
                player = MediaPlayer()
                try {
                    (player as MediaPlayer).setDataSource(this, alarmUri)
                    (player as MediaPlayer).setAudioStreamType(AudioManager.STREAM_ALARM)
                    (player as MediaPlayer).isLooping = true
                    (player as MediaPlayer).prepare()

                    // The percentage is scaled to the stream's range: 75 with a maximum of 7 gives
                    // 5.25, which truncates to 5. Flag 0 changes the system alarm volume without
                    // showing any UI, and onDestroy does not restore it.
                    val am = this.getSystemService(AUDIO_SERVICE) as AudioManager
                    val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                    am.setStreamVolume(
                        AudioManager.STREAM_ALARM, (volume / 100.0f * maxVolume).toInt(), 0
                    )

                    (player as MediaPlayer).start()
                } catch (e: IllegalStateException) {
                } catch (e: IOException) {
                }
            }
        } catch (ignored: Exception) {
        }

        // A repeat index of 0 loops the pattern from its start until onDestroy cancels it.
        try {
            // Start vibrating if enabled.
            if (vibrate && vibrator != null) vibrator?.vibrate(vibratePattern, 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A valid id reads columns 4 to 8 of the alarm row: the days value, the sound URI, the volume,
     * the force flag and the vibrate flag (stored as 1). Any exception is swallowed, which leaves
     * the fields at their defaults: null sound, -1 volume, -1 force and no vibration.
     */
    fun loadAlarm(id: Int) {
        try {
            if (id != -1) {
                // Load the alarm's settings from the database.
                val cursor = myDb.getAlarmById(id)!!

                AlarmDatabase.decodeDays(cursor.getInt(4))
                soundUri = cursor.getString(5)
                volume = cursor.getInt(6)
                forceSound = cursor.getInt(7)
                vibrate = cursor.getInt(8) == 1

                if (AppUtils.debugBuild) {
                    val vol = volume.toString() + "," + forceSound + "," + vibrate
                }

                cursor.close()
            } else {

                // If mSound is absent, soundUri stays null and onCreate plays no sound.
                soundUri = this.intent?.getStringExtra("mSound")
                volume = 75
                forceSound = 1
                vibrate = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Cancelling the vibration and releasing the player sit in separate try blocks, so a failure
     * in one does not skip the other.
     */
    public override fun onDestroy() {
        super.onDestroy()

        try {
            // Stop vibrator
            if (vibrator != null) vibrator?.cancel()
        } catch (ignored: Exception) {
        }

        try {
            // Release the audio player
            if (player != null) player?.release()
        } catch (ignored: Exception) {
        }
    }

    /**
     * This pulls the activity component and its app component, then assigns every controller and
     * helper from its provider, along with the context.
     */
    override fun initListeners() {
        if (!injected) {
            injected = true
            val component = this.generatedComponent() as ActivityComponentImpl
            val appComponent = component.appComponent
            consentManager = appComponent.consentManagerProvider.get()
            downloadHelper = appComponent.downloadHelperProvider.get()
            context = component.activity
            adsController = appComponent.adsControllerProvider.get()
            internetController = appComponent.internetControllerProvider.get()
            interstitialController = appComponent.interstitialControllerProvider.get()
            nativeAdController = appComponent.nativeAdControllerProvider.get()
            productsPurchaseHelper = appComponent.productsPurchaseHelperProvider.get()
            bannerController = appComponent.bannerControllerProvider.get()
            liveChecks = appComponent.liveChecksProvider.get()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
