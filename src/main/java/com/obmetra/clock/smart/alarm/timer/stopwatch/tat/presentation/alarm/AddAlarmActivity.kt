/*
 * Shows one alarm's settings in a non-cancelable dialog built from the screen's own inflated
 * layout, and creates alarm rows when needed. onCreate reads the "id" and "type" extras, seeds two
 * default alarms on the first run, reschedules when DateUtils reports it is needed, inserts and
 * schedules a fresh row for a "new" alarm, then calls showAlarmDialog. showAlarmDialog calls
 * loadAlarm, which copies one database row into the fields and controls and attaches listener
 * objects that receive this activity. The fields hold the edited state those listeners share, with
 * the time packed as hour * 100 + minute.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm

import alarm.db.AlarmDatabase
import alarm.listeners.AlarmCheckedChangeListener
import alarm.listeners.AlarmClickListener
import alarm.listeners.AlarmDialogClickListener
import alarm.listeners.AlarmResultListener
import alarm.listeners.AlarmRunnable
import alarm.listeners.AlarmTimeChangeListener
import alarm.listeners.SeekBarProgressListener
import alarm.listeners.SpinnerSelectionListener
import alarm.util.AlarmUtils
import app.ads2.AdActivity2
import app.clicks.MultiActionClickListener
import app.common.AppUtils
import app.prefs.AppPrefs
import app.ui.binding.ClockDrawer
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Time
import android.widget.Toast
import android.widget.ToggleButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import adunits.AdUnitIds
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import ads.AdPlacement
import core.DateUtils
import countrypicker.CountryAdapter
import dagger.hilt.android.AndroidEntryPoint
import library.version.ComponentHolder
import misc.CommonHelper

import java.util.Calendar
import java.util.Objects
import javax.inject.Inject

@AndroidEntryPoint
open class AddAlarmActivity : AdActivity2() {

    /**
     * Inflated once in onCreate; its root is first the activity's content view, then moved into
     * the dialog.
     */
    lateinit var binding: ClockDrawer
    /**
     * Created in onCreate; every row read and insert on this screen goes through it, so it must
     * exist before seeding and before showAlarmDialog.
     */
    lateinit var alarmDatabase: AlarmDatabase
    /**
     * One flag per day, indexes 0 to 6 matching the first seven children of daysLayout; loadAlarm
     * replaces it with the decoded column 4.
     */
    @JvmField var repeatDays: BooleanArray = BooleanArray(7)
    /**
     * Row being edited, taken from the "id" extra or replaced by the id of a freshly inserted row;
     * loadAlarm reads it.
     */
    @JvmField var alarmId: Int = 0
    /**
     * Packed as hour * 100 + minute, so 7:30 is 730 and 15:45 is 1545; -1 until setTime or
     * loadAlarm assigns it.
     */
    @JvmField var alarmTime: Int = -1
    /**
     * Set to true by every setTime call, including the one loadAlarm makes while filling the
     * controls.
     */
    @JvmField var timeChanged: Boolean = false
    @JvmField var vibrationOn: Boolean = false
    @JvmField var ringtoneUri: String? = null
    @JvmField var snoozeDuration: Int = 5
    @JvmField var amPm: String? = null
    @JvmField var snoozeOn: Boolean = false
    @JvmField var alarmType: String? = "old"
    /**
     * -1 until loadAlarm reads column 10; showAlarmDialog turns it into a spinner position, so it
     * must be loaded first.
     */
    @JvmField var snoozeMinutes: Int = -1
    @JvmField var soundInMannerMode: Int = -1
    @JvmField var volumeProgress: Int = -1
    @JvmField var volumeState: Int = 0
    /**
     * Guards showAlarmDialog against building a second dialog; it is set true before anything else
     * runs there.
     */
    @JvmField var dialogShown: Boolean = false

    @Inject
    lateinit var spinnerAdapter: CountryAdapter
    /**
     * Assigned only in showAlarmDialog, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog

    /**
     * All three launchers are registered as property initializers, during construction, which
     * meets the rule that registerForActivityResult must be called before the activity reaches
     * STARTED.
     */
    @JvmField val ringtonePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ComponentHolder(this@AddAlarmActivity, 13).let { holder -> ActivityResultCallback<ActivityResult> { holder.onActivityResult(it) } }
    )

    @JvmField val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AlarmResultListener(this@AddAlarmActivity, 0)
    )

    /**
     * RequestPermission delivers a Boolean that is true when the permission was granted.
     */
    @JvmField val permissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        AlarmResultListener(this@AddAlarmActivity, 1)
    )


    companion object {
        const val DEFAULT_VALUE = 0

        // True only when every permission the running release needs is granted.
        @JvmStatic
        fun hasAudioPermission(activity: Activity): Boolean = when {
            // From API 33 audio access needs READ_MEDIA_AUDIO. Earlier releases need both
            // external-storage permissions.
            Build.VERSION.SDK_INT >= 33 -> ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED

            else -> ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * alarmTime and timeChanged are assigned before the picker, so they keep the new values even
     * if a picker call throws; that exception is swallowed.
     */
    fun setTime(hour: Int, minute: Int) {
        val timeValue = hour * 100 + minute
        try {
            this.alarmTime = timeValue
            this.timeChanged = true
            binding.timePicker.currentHour = hour
            binding.timePicker.currentMinute = minute
        } catch (_: Exception) {
        }
    }

    /**
     * Sets checked state and text color for the seven day buttons; daysArray needs at least seven
     * entries. loadAlarm later overwrites these text colors with theme-based ones.
     */
    fun updateDayToggles(daysArray: BooleanArray) {
        val daysLayout = binding.daysLayout
        for (index in 0 until 7) {
            (daysLayout.getChildAt(index) as ToggleButton).isChecked = daysArray[index]
            (daysLayout.getChildAt(index) as ToggleButton).setTextColor(
                ContextCompat.getColor(
                    context,
                    if (daysArray[index]) R.color.shinny else R.color.black
                )
            )
        }
    }


    /**
     * Builds and shows the edit dialog at most once while dialogShown stays true. alarmType must
     * be non-null: the !! below otherwise throws into the catch, no dialog appears, and
     * dialogShown remains true.
     */
    fun showAlarmDialog(alarmId: Int, alarmType: String?) {
        try {
            if (dialogShown) {
                return
            }
            dialogShown = true
            // Posts AlarmRunnable(this, 3) to the main thread, to run 2000 ms after the dialog
            // starts building.
            Handler(Looper.getMainLooper()).postDelayed(AlarmRunnable(this, 3), 2000L)

            val contextThemeWrapper = context
            val builder = AlertDialog.Builder(contextThemeWrapper)
            this.alarmId = alarmId
            // Must run before the spinner setup because it supplies snoozeMinutes; a stored 5, for
            // example, becomes durationToIndex(5) for both the adapter and the spinner.
            loadAlarm()
            val durations = CommonHelper.durationOptions()
            val position = AlarmDatabase.durationToIndex(snoozeMinutes)
            // The adapter keeps its own selected position besides the spinner's selection; both
            // come from the same snoozeMinutes.
            spinnerAdapter.nameCountry = durations
            spinnerAdapter.selectedPosition = position
            binding.durationSpinner.adapter = spinnerAdapter
            binding.durationSpinner.setSelection(AlarmDatabase.durationToIndex(snoozeMinutes))
            binding.durationSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 0)
            binding.confirmButton.setOnClickListener(
                (MultiActionClickListener(
                    6,
                    this,
                    alarmType!!
                ))
            )
            binding.closeButton.setOnClickListener(AlarmClickListener(this, 4))
            binding.cancelText.setOnClickListener(AlarmClickListener(this, 1))
            // The screen's own content gives its controls up to the dialog
            (binding.root.parent as? android.view.ViewGroup)?.removeView(binding.root)
            // A view can have only one parent; without the removal above, attaching the root to
            // the dialog would throw IllegalStateException, the catch would swallow it, and no
            // dialog would show.
            builder.setView(binding.root)
            dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            // Neither the back key nor outside taps dismiss it, so it stays until code dismisses
            // it.
            dialog.setCancelable(false)
            if (dialog.window != null) {
                // Fully transparent, so only the inflated layout's own background shows.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch (_: Exception) {
        }
    }


    /**
     * Copies the row for alarmId into the fields and controls, then attaches the listeners. The
     * first two blocks swallow their exceptions, but the picker and day-button setup after them is
     * not wrapped, so a failure there reaches the caller.
     */
    fun loadAlarm() {
        try {
            // Column order read below: 2 time, 3 AM/PM, 4 encoded days, 5 ringtone URI, 6 volume,
            // 7 sound in manner mode, 8 vibration flag, 9 snooze flag, 10 snooze minutes for the spinner.
            val cursor: Cursor? = alarmDatabase.getAlarmById(alarmId)
            if (cursor != null) {
                cursor.getInt(1)
                alarmTime = cursor.getInt(2)
                amPm = cursor.getString(3)
                // decodeDays turns the stored integer into the seven-entry array the toggles use.
                repeatDays = AlarmDatabase.decodeDays(cursor.getInt(4))
                ringtoneUri = cursor.getString(5)
                volumeProgress = cursor.getInt(6)
                soundInMannerMode = cursor.getInt(7)
                vibrationOn = cursor.getInt(8) == 1
                snoozeOn = cursor.getInt(9) == 1
                snoozeMinutes = cursor.getInt(10)

                cursor.close()
            }
        } catch (_: Exception) {
        }

        try {
            // Unpacks alarmTime: 1545 gives hour 1545 / 100 = 15 and minute 1545 % 100 = 45.
            setTime(alarmTime / 100, alarmTime % 100)
            updateDayToggles(repeatDays)
            ringtoneUri?.let { uriStr ->
                try {
                    // A URI that resolves to no ringtone leaves the label unchanged and opens the
                    // error dialog instead.
                    Uri.parse(uriStr)?.let { uri ->
                        val ringtone = RingtoneManager.getRingtone(context, uri)
                        if (ringtone == null) {
                            showRingtoneError()
                        } else {
                            binding.ringtoneText.text = ringtone.getTitle(context)
                        }
                    }
                } catch (_: Exception) {
                }
            }
            binding.volumeSeekBar.progress = volumeProgress
            binding.enableSwitch.isChecked = vibrationOn
        } catch (_: Exception) {
        }

        // The picker is set again here, outside any try, and only then gets its change listener,
        // so on the first call these assignments are not reported to it.
        binding.timePicker.setIs24HourView(AlarmUtils.use24HourFormat)
        binding.timePicker.currentHour = alarmTime / 100
        binding.timePicker.currentMinute = alarmTime % 100
        binding.timePicker.setOnTimeChangedListener(AlarmTimeChangeListener(this))

        // Index i pairs repeatDays[i] with the i-th child of daysLayout. Checked state is set
        // before the checked-change listener is attached, so on the first call the initial values
        // are not reported to AlarmCheckedChangeListener.
        for (index in 0..6) {
            val dayButton = binding.daysLayout.getChildAt(index) as ToggleButton
            dayButton.isChecked = repeatDays[index]
            if (dayButton.isChecked) {
                // These theme-based colors and backgrounds replace the colors updateDayToggles set
                // just before.
                dayButton.setTextColor(AppUtils.getThemeColor(context, R.attr.shinny2))
                setDaySelectedBackground(dayButton)
            } else {
                dayButton.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDayUnselectedBackground(dayButton)
            }
            dayButton.setOnCheckedChangeListener(AlarmCheckedChangeListener(this, 0))
        }
        binding.ringtoneLayout.setOnClickListener(AlarmClickListener(this, 2))
        // The switch gets both a click listener and a checked-change listener; its isChecked was
        // assigned above, before either was attached.
        binding.enableSwitch.setOnClickListener(AlarmClickListener(this, 3))
        binding.enableSwitch.setOnCheckedChangeListener(AlarmCheckedChangeListener(this, 1))
        binding.volumeSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this))
    }

    /**
     * Non-cancelable, so the OK button, handled by AlarmDialogClickListener(this, 1), is the only
     * way out; failures while building or showing are swallowed.
     */
    fun showRingtoneError() {
        try {
            val dialog = AlertDialog.Builder(context).run {
                setMessage(getString(R.string.no_tone_found))
                setPositiveButton(
                    getString(R.string.label_ok),
                    AlarmDialogClickListener(this@AddAlarmActivity, 1)
                )
                setCancelable(false)
                create()
            }
            dialog.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Gives a checked day button a rounded rectangle filled with the theme's colorPrimary;
     * setDayUnselectedBackground builds the same shape with suddenSwipe2.
     */
    fun setDaySelectedBackground(dayButton: ToggleButton) {
        try {
            val shape = GradientDrawable().apply {
                setColor(AppUtils.getThemeColor(context, R.attr.colorPrimary))
                // With a 10px radius the rectangle becomes a rounded box.
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = 10.0f
            }
            dayButton.background = shape
        } catch (_: Exception) {
        }
    }

    fun setDayUnselectedBackground(dayButton: ToggleButton) {
        try {
            val shape = GradientDrawable().apply {
                setColor(AppUtils.getThemeColor(context, R.attr.suddenSwipe2))
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = 10.0f
            }
            dayButton.background = shape
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the grant_alarm_permission message with only a cancel button; it differs from
     * showOverlayPermissionDialog only in the listener code, 2 here and 0 there.
     */
    fun showAlarmPermissionDialog() {
        try {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(builder.context.getText(R.string.grant_alarm_permission))
            builder.setCancelable(false)
            val listener = AlarmDialogClickListener(this, 2)
            builder.setNegativeButton(builder.context.getText(R.string.label_cancel), listener)
            builder.create().show()
        } catch (_: Exception) {
        }
    }

    fun showOverlayPermissionDialog() {
        try {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(builder.context.getText(R.string.grant_alarm_permission))
            builder.setCancelable(false)
            val listener = AlarmDialogClickListener(this, 0)
            builder.setNegativeButton(builder.context.getText(R.string.label_cancel), listener)
            builder.create().show()
        } catch (_: Exception) {
        }
    }


    /**
     * Opens the system ringtone picker with the silent and default entries hidden; the choice
     * comes back through ringtonePickerLauncher's callback.
     */
    fun openRingtonePicker() {
        try {
            val ringtoneIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                putExtra(
                    RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.label_select_tone)
                )
                putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
                // Ringtone, notification and alarm sounds together.
                putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
                putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false)
                // The current ringtoneUri is preselected; when it is null the picker gets
                // getValidRingtoneUri's result instead.
                val defaultUri = ringtoneUri?.let(Uri::parse)
                putExtra(
                    RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    defaultUri ?: RingtoneManager.getValidRingtoneUri(context)
                )
            }
            ringtonePickerLauncher.launch(ringtoneIntent)
        } catch (_: Exception) {
        }
    }

    /**
     * Looks the row up again and schedules it with the packed time from column 2; nothing happens
     * when the lookup returns null, and any exception is swallowed.
     */
    fun scheduleAlarmById(alarmId: Int) {
        try {
            alarmDatabase.getAlarmById(alarmId)?.let {
                AlarmUtils.scheduleAlarm(context, it.getInt(2), alarmId)
                it.close()
            }
        } catch (_: Exception) {
        }
    }

    /** Injection (hand-written Hilt): the base fills the shared singletons, this screen its spinner adapter. */
    override fun initListeners() {
        super.initListeners()
        spinnerAdapter = CountryAdapter(this)
    }

    /**
     * Hands AlarmRunnable(this, 2) to the interstitial controller with this screen's placement and
     * ad unit.
     */
    final override fun initViews() {
        interstitialController.showInterstitialOrRun(
            context,
            AdPlacement.interstitial,
            AdUnitIds.interAlarm,
            AlarmRunnable(this, 2)
        )
    }

    /**
     * Steps run in this order: theme background, extras, database, first-run seeding,
     * rescheduling, storage permission request, then the dialog and the back button.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ClockDrawer.inflate(layoutInflater)

        setContentView(binding.root)

        val alarmOptions = AppUtils.getThemes(context)
        // getThemePos must be a valid index into the list from getThemes, otherwise the lookup
        // throws and onCreate fails.
        AppPrefs.getThemePos().let { themePos ->
            val themeDrawable = ContextCompat.getDrawable(
                context,
                alarmOptions[themePos].backgroundRes
            )
            binding.mainLayout.background = themeDrawable
        }

        // The "id" extra is required and must be decimal text; a missing value throws
        // NullPointerException and text such as "abc" throws NumberFormatException.
        alarmId = Objects.requireNonNull(intent.getStringExtra("id")).toInt()
        alarmType = intent.getStringExtra("type")
        AlarmUtils.use24HourFormat = AppPrefs.prefs.getBoolean("TimeFormate", false)
        alarmDatabase = AlarmDatabase(context)

        // On first launch, seed two default alarms
        if (context.getSharedPreferences("alarm_pref", Context.MODE_PRIVATE)
                .getInt("initial_boot_key", -1) == -1
        ) {
            // -1 means seeding has never completed. Without a usable ringtone only the error
            // dialog shows and the key stays -1, so seeding is tried again on the next launch.
            if (RingtoneManager.getValidRingtoneUri(context) == null) {
                showRingtoneError()
            } else {
                // Both seeded times, 400 (4:00) and 500 (5:00), are morning times.
                val amPm = "AM"
                // The two day arrays split the week: the 4:00 alarm has indexes 0 to 2, the 5:00
                // alarm indexes 3 to 6, so each index is set exactly once.
                alarmDatabase.insertAlarm(
                    false,
                    400,
                    amPm,
                    AlarmDatabase.encodeDays(
                        booleanArrayOf(
                            true,
                            true,
                            true,
                            false,
                            false,
                            false,
                            false
                        )
                    ),
                    RingtoneManager.getValidRingtoneUri(context).toString(),
                    75,
                    1,
                    true,
                    true,
                    5
                )
                alarmDatabase.insertAlarm(
                    false,
                    500,
                    amPm,
                    AlarmDatabase.encodeDays(
                        booleanArrayOf(
                            false,
                            false,
                            false,
                            true,
                            true,
                            true,
                            true
                        )
                    ),
                    RingtoneManager.getValidRingtoneUri(context).toString(),
                    75,
                    1,
                    true,
                    true,
                    5
                )
                // The key and the reschedule state are written only after both inserts have
                // returned.
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences("alarm_pref", Context.MODE_PRIVATE).edit()
                editor.putInt("initial_boot_key", 1)
                editor.apply()
                DateUtils.setRescheduleState(
                    context,
                    1
                )
            }
        }

        // Exceptions from rescheduling are swallowed, and the missed-alarm toast shows either way.
        if (DateUtils.isRescheduleNeeded(context)) {
            try {
                AlarmUtils.rescheduleAllAlarms(context, false)
            } catch (_: Exception) {
            }
            Toast.makeText(context, getString(R.string.missed_alarm_message), Toast.LENGTH_LONG).show()
        }

        // Only READ_EXTERNAL_STORAGE is checked, with request code 1, and only when it is not
        // granted and no rationale should be shown; hasAudioPermission is not consulted here.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                1
            )
        }

        // Both branches must yield an alarm id for the dialog. A missing "type" extra throws here.
        // "new" inserts a row for every day of the week, schedules it through the id that
        // insertAlarm returns, then edits that row.
        // The new row's id replaces the intent's 0, so a screen recreated with this intent (the
        // phone turned) edits that row instead of inserting another.
        val alarmIdValue = if (alarmType!! == "new" && alarmId == 0) {
            // AM or PM comes from the hour at this moment, before the three-second shift below.
            val amPm = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) "AM" else "PM"
            // Current time moved back by three seconds
            val time = Time().apply {
                setToNow()
                set(toMillis(false) - 3000L)
            }
            // At 14:05:10 the shifted time is 14:05:07, stored as 1405; at 09:00:02 it becomes
            // 08:59:59, stored as 859.
            alarmDatabase.insertAlarm(
                true,
                time.hour * 100 + time.minute,
                amPm,
                AlarmDatabase.encodeDays(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                ),
                (try { RingtoneManager.getValidRingtoneUri(context).toString() } catch (_: Exception) {
                    // If getValidRingtoneUri throws, the default ringtone URI is tried, then an
                    // empty string.
                    try { RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString() } catch (_: Exception) { "" }
                }),
                75,
                1,
                true,
                true,
                5
            ).also(::scheduleAlarmById).also { intent.putExtra("id", it.toString()) }
        } else {
            alarmId
        }
        // Receives the new row's id in the "new" case, otherwise the id from the extra.
        showAlarmDialog(alarmIdValue, alarmType)
        // The back button is wired after the dialog call, whether or not the dialog appeared.
        binding.backButton.setOnClickListener(AlarmClickListener(this, 0))
    }

}
