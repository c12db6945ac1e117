/*
 * Shows the user's alarms as rows in a scrolling table read from AlarmDatabase, and turns single
 * alarms on or off. onCreateView checks the layout for its required views and builds the binding.
 * onViewCreated then sets the theme background, observers and click listeners, seeds two alarms on
 * first run, and may reschedule every alarm. On each onResume, after the notification-permission
 * check, the table is cleared and rebuilt through loadAlarms, which calls addAlarmRow once per
 * row. updateAlarmEnabled writes a row's new state back to the database and schedules or cancels
 * it. rootView, binding, alarmDatabase and expandedAlarmIds carry state between these calls.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel
import app.clicks.MultiActionClickListener
import app.clicks.RunnableDispatcher
import app.common.AppUtils
import alarm.db.AlarmDatabase
import core.DateUtils
import alarm.listeners.AlarmCheckedListener
import alarm.listeners.AlarmClickListener2
import alarm.listeners.AlarmEventObserver
import alarm.listeners.AlarmFragmentBase
import alarm.listeners.AppSettingsDialogListener
import alarm.listeners.PermissionResultCallback
import alarm.listeners.SelectionToggleListener
import alarm.listeners.SwitchDisableListener
import app.prefs.AppPrefs
import app.ui.binding.RatingCardBinding
import app.ui.binding.RatingItemBinding
import alarm.util.AlarmUtils
import alarm.model.AlarmItem

class AllAlarmFragment : AlarmFragmentBase() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Set by onCreateView and cleared in onDestroyView. Methods reach it with binding!!, so
     * calling them while no view exists throws.
     */
    @JvmField var binding: RatingItemBinding? = null
    /**
     * Created in onViewCreated; loadAlarms and updateAlarmEnabled both depend on it being set
     * first.
     */
    @JvmField var alarmDatabase: AlarmDatabase? = null
    /**
     * The view passed to onViewCreated. addAlarmRow and clearAlarmRows find the alarm table
     * through it.
     */
    var rootView: View? = null

    @JvmField var overlayPermissionCheck: RunnableDispatcher? = null

    init {
        isReady = false
    }

    /**
     * Built lazily by showNotificationPermissionDialog. onResume builds and shows it only while it
     * is null, so it appears at most once per fragment instance.
     */
    @JvmField var notificationDialog: AlertDialog? = null

    @JvmField var isFirstLaunch = true

    /**
     * Ids of alarms whose option panel is expanded. addAlarmRow reads it to restore each row's
     * arrow and collapse view after a rebuild, and onResume posts whether it holds any id.
     */
    @JvmField val expandedAlarmIds = ArrayList<Int>()
    /**
     * Cleared after each successful reload in onResume.
     */
    @JvmField var needsUiRefresh = false

    @JvmField val uiHandler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_all_alarm, container, false)
        // Binds the layout's views and reports the first required one that is missing
        var missingId = R.id.alarm_add_fab
        // missingId is set to each id just before that id's lookup, so whichever check fails
        // leaves its own id for the exception at the end.
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.alarm_add_fab)
        if (fab != null) {
            missingId = R.id.stopwatchLapHeader
            // Some views here are only checked for presence and are not stored in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.stopwatchLapHeader) != null) {
                missingId = R.id.alarm_empty_layout
                val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.alarm_empty_layout)
                if (emptyLayout != null) {
                    missingId = R.id.alarm_table
                    if (ViewBindings.findChildViewById<TableLayout>(view, R.id.alarm_table) != null) {
                        missingId = R.id.alarm_empty_image
                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.alarm_empty_image) != null) {
                            // The root must be a RelativeLayout, or this cast throws
                            // ClassCastException before any later check runs.
                            val rootLayout = view as RelativeLayout
                            missingId = R.id.scroll_view
                            if (ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view) != null) {
                                missingId = R.id.alarm_menu
                                val menuView = ViewBindings.findChildViewById<View>(view, R.id.alarm_menu)
                                if (menuView != null) {
                                    // Menu children are searched inside menuView rather than the
                                    // root, and a separate missingMenuId tracks them so their
                                    // error names the right view.
                                    var missingMenuId = R.id.alarm_menu_card_1
                                    if (ViewBindings.findChildViewById<MaterialCardView>(menuView, R.id.alarm_menu_card_1) != null) {
                                        missingMenuId = R.id.alarm_menu_card_2
                                        if (ViewBindings.findChildViewById<MaterialCardView>(menuView, R.id.alarm_menu_card_2) != null) {
                                            missingMenuId = R.id.alarm_menu_add_alarm
                                            val primaryOption =
                                                ViewBindings.findChildViewById<LinearLayout>(menuView, R.id.alarm_menu_add_alarm)
                                            if (primaryOption != null) {
                                                missingMenuId = R.id.alarm_menu_card_3
                                                if (ViewBindings.findChildViewById<MaterialCardView>(menuView, R.id.alarm_menu_card_3) != null) {
                                                    missingMenuId = R.id.alarm_menu_add_reminder
                                                    val secondaryOption =
                                                        ViewBindings.findChildViewById<LinearLayout>(menuView, R.id.alarm_menu_add_reminder)
                                                    if (secondaryOption != null) {
                                                        missingMenuId = R.id.alarm_menu_card_4
                                                        if (ViewBindings.findChildViewById<MaterialCardView>(menuView, R.id.alarm_menu_card_4) != null) {
                                                            // Built only once all four menu cards and both menu
                                                            // options are found; only the two options and the
                                                            // menu root are passed in.
                                                            val menu = RatingCardBinding(
                                                                menuView as LinearLayout, primaryOption, secondaryOption, 0
                                                            )
                                                            missingId = R.id.alarm_menu_container
                                                            val menuContainer =
                                                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.alarm_menu_container)
                                                            if (menuContainer != null) {
                                                                missingId = R.id.alarm_empty_text
                                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.alarm_empty_text) != null) {
                                                                    // rootLayout fills two slots of the binding.
                                                                    binding = RatingItemBinding(
                                                                        rootLayout, fab, emptyLayout, rootLayout, menu, menuContainer
                                                                    )
                                                                    return rootLayout
                                                                }
                                                            }
                                                            // Reached when the menu is complete but the menu
                                                            // container or empty-text view is missing.
                                                            throw NullPointerException(
                                                                "Missing required view with ID: " +
                                                                        view.resources.getResourceName(missingId)
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a child of the menu view is missing; its name
                                    // is resolved through menuView's resources.
                                    throw NullPointerException(
                                        "Missing required view with ID: " +
                                                menuView.resources.getResourceName(missingMenuId)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any view checked before the menu is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it no longer holds views from the destroyed hierarchy.
        binding = null
    }

    /**
     * Must run after onCreateView has set binding, which every binding!! below relies on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val settingOptions = AppUtils.getSettingOptions(fragmentActivity)
        // The stored theme position indexes settingOptions directly; a position outside that list
        // throws here.
        val drawable = ContextCompat.getDrawable(
            fragmentActivity, settingOptions[AppPrefs.getThemePos()].drawableRes
        )

        (binding!!.rootLayout as RelativeLayout).background = drawable


        rootView = view

        // Scoped to the activity, so this fragment shares the ViewModel with anything else using
        // the same activity.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so updates
        // never reach a missing binding.
        sharedViewModel.alarmUpdates.observe(viewLifecycleOwner, AlarmEventObserver(this, 0))

        // Falls back to twelve-hour display when "TimeFormate" is absent. addAlarmRow reads this
        // flag when it formats each row.
        AlarmUtils.use24HourFormat = AppPrefs.prefs.getBoolean("TimeFormate", false)

        (binding!!.fab as FloatingActionButton).setOnClickListener(AlarmClickListener2(this, 1))

        ((binding!!.menu as RatingCardBinding).primaryOption as LinearLayout).setOnClickListener(
            AlarmClickListener2(
                this, 2
            )
        )

        ((binding!!.menu as RatingCardBinding).secondaryOption as LinearLayout).setOnClickListener(
            AlarmClickListener2(
                this, 3
            )
        )

        // A new database helper is created each time the view is created.
        alarmDatabase = AlarmDatabase(hostActivity)

        val sharedPref = hostActivity.getSharedPreferences("alarm_pref", Context.MODE_PRIVATE)
        val defaultInitVal = -1
        // A missing key reads as -1, which marks that the first-run setup has not finished.
        val initialBootState = sharedPref.getInt("initial_boot_key", defaultInitVal)
        if (initialBootState == -1) {
            // This returns null when the device offers no usable ringtone. In that case the user
            // gets a dialog, and the key is not written, so the check runs again on the next view
            // creation.
            if (RingtoneManager.getValidRingtoneUri(hostActivity) == null) {
                try {
                    val builder = AlertDialog.Builder(hostActivity)
                    builder.setMessage(getString(R.string.err_must_have_ringtone))
                        .setPositiveButton(
                            getString(R.string.button_ok),
                            AppSettingsDialogListener(this, 1)
                        ).setCancelable(false)
                    val dialogInter = builder.create()
                    dialogInter.show()
                } catch (e: Exception) {
                }
            } else {
                val amPM = "AM"

                // Time is stored as hours times 100 plus minutes, as addAlarmRow decodes it, so
                // 400 is 04:00. Only the first three day flags are set.
                alarmDatabase!!.insertAlarm(
                    false,
                    400,
                    amPM,
                    AlarmDatabase.encodeDays(
                        booleanArrayOf(
                            true, true, true, false, false, false, false
                        )
                    ),
                    RingtoneManager.getValidRingtoneUri(hostActivity).toString(),
                    75,
                    1,
                    true,
                    true,
                    5
                )

                // 500 decodes to 05:00, and its day flags are exactly the four left clear by the
                // first seeded alarm, so every day is covered once.
                alarmDatabase!!.insertAlarm(
                    false,
                    500,
                    amPM,
                    AlarmDatabase.encodeDays(
                        booleanArrayOf(
                            false, false, false, true, true, true, true
                        )
                    ),
                    RingtoneManager.getValidRingtoneUri(hostActivity).toString(),
                    75,
                    1,
                    true,
                    true,
                    5
                )

                // The key is written only after both inserts, so a failure before this point
                // repeats the seeding on the next run.
                val edit = sharedPref.edit()
                edit.putInt("initial_boot_key", 1)
                edit.apply()
                // The reschedule state is set to 1 here and to 0 in addAlarmRow when no sort setting
                // is stored. isRescheduleNeeded below decides whether alarms are rescheduled.
                DateUtils.setRescheduleState(hostActivity, 1)
            }
        }

        // Any exception from rescheduling is discarded; the toast is shown after the try in either
        // case.
        if (DateUtils.isRescheduleNeeded(hostActivity)) {
            val activity = hostActivity
            try {
                AlarmUtils.rescheduleAllAlarms(activity, false)
            } catch (e: Exception) {
            }
            Toast.makeText(
                hostActivity, getString(R.string.task_done_alarms_scheduled), Toast.LENGTH_LONG
            ).show()
        }

        // READ_MEDIA_AUDIO covers audio from API 33. Older releases use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is launched only while the permission is missing, so a granted
            // permission never prompts again.
            if (ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mediaPermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO)
            }
        } else if (ContextCompat.checkSelfPermission(
                fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mediaPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // Registered last, after the database and the first-run rows are in place.
        liveChecks.resetLive.observe(viewLifecycleOwner, AlarmEventObserver(this, 1))
    }


    /**
     * Builds one table row for an alarm, with its time, day labels, switch, expand arrow, delete
     * button and overlay, and inserts it into the table found through rootView. Everything runs
     * inside one try, so any failure, such as a missing rootView or a day array shorter than
     * seven, silently drops this row.
     */
    fun addAlarmRow(id: Int, enable: Boolean, time: Int, ampm: String, dayArr: BooleanArray) {
        try {
            val scrollView = rootView!!.findViewById<View>(R.id.scroll_view) as ScrollView
            // The alarm table is taken as the scroll view's first child.
            val tableLayout = scrollView.getChildAt(0) as TableLayout
            var inflater = layoutInflater
            if (inflater == null) {
                inflater = onGetLayoutInflater(null)
            }
            // Inflated without attaching, so the row can be added later at the index picked by the
            // sort setting.
            val row = inflater!!.inflate(R.layout.partial_alarm_row, tableLayout, false) as TableRow
            // The row takes the alarm's id, so it can be found again by alarm id.
            row.id = id
            val timeLayout = row.getChildAt(0) as LinearLayout
            val textClock = timeLayout.getChildAt(0) as TextView
            val dayRow = timeLayout.getChildAt(1) as LinearLayout
            var timeText: String? = null
            // Hours are time/100 and minutes time%100, and the stored suffix is always appended.
            // For example, 930 with "AM" becomes "09:30 AM".
            if (AlarmUtils.use24HourFormat) {
                timeText = String.format("%02d:%02d", time / 100, time % 100) + " " + ampm
            } else {
                // For hours 13 to 24 the when maps them to hour minus 12, so 1545 with "PM" shows
                // "03:45 PM". Hours 0 to 12 print unchanged, so 0 stays "00". An hour above 24
                // matches no branch and prints as "00".
                val hrs = time / 100
                if (hrs > 12) {
                    var twelveHour = 0
                    when (hrs) {
                        13 -> twelveHour = 1
                        14 -> twelveHour = 2
                        15 -> twelveHour = 3
                        16 -> twelveHour = 4
                        17 -> twelveHour = 5
                        18 -> twelveHour = 6
                        19 -> twelveHour = 7
                        20 -> twelveHour = 8
                        21 -> twelveHour = 9
                        22 -> twelveHour = 10
                        23 -> twelveHour = 11
                        24 -> twelveHour = 12
                    }
                    timeText = String.format("%02d:%02d", twelveHour, time % 100) + " " + ampm
                } else {
                    timeText = String.format("%02d:%02d", hrs, time % 100) + " " + ampm
                }
            }
            textClock.text = timeText
            // Disabled alarms show their time and days at half opacity.
            try {
                if (enable) {
                    textClock.alpha = 1.0f
                    dayRow.alpha = 1.0f
                } else {
                    textClock.alpha = 0.5f
                    dayRow.alpha = 0.5f
                }
            } catch (e: Exception) {
            }


            /* Check if user enabled or disable specific day */
            val activity: Activity = hostActivity
            // Only days that are off get black text; days that are on keep the layout's own color.
            for (i in 0..6) {
                if (!dayArr[i]) {
                    val day = dayRow.getChildAt(i) as TextView
                    day.setTextColor(ContextCompat.getColor(activity, R.color.black))
                }
            }
            row.setOnClickListener(AlarmClickListener2(this, 0))

            // Horizontal Line
            val divider = View(hostActivity)
            // TableRow.LayoutParams(width, height, weight): a 1-pixel-high line that takes its
            // width from weight 1.
            val tableRowParams = TableRow.LayoutParams(
                0, 1, 1f
            )
            divider.layoutParams = tableRowParams

            // Alarm options
            var layoutInflater = layoutInflater
            if (layoutInflater == null) {
                layoutInflater = onGetLayoutInflater(null)
            }
            // row is passed only to resolve layout params; the section is appended to the row
            // further down.
            val toggleSection = layoutInflater!!.inflate(R.layout.ratingstar, row, false)

            val checkBox: SwitchCompat = toggleSection.findViewById(R.id.switch_active)
            val toggleOverlay: LinearLayout = toggleSection.findViewById(R.id.toggle_overlay_view)
            val expandLayout: ShapeableImageView = toggleSection.findViewById(R.id.ringtone_button)
            val expandTextView: TextView = toggleSection.findViewById(R.id.recents_app_name_text_view)

            val arrowButton: ImageView = toggleSection.findViewById(R.id.imageView3)
            val collapse: ImageView = toggleSection.findViewById(R.id.collapse)

            val trashCard: ImageView = toggleSection.findViewById(R.id.trash_card)
            // The state is set before the listener is attached, so this initial value does not
            // fire the listener.
            checkBox.isChecked = enable

            checkBox.setOnCheckedChangeListener(
                AlarmCheckedListener(
                    this, id, textClock, dayRow, toggleOverlay, checkBox, expandLayout, expandTextView, enable,
                    AlarmItem(18)
                )
            )

            // Restores the expanded or collapsed look from expandedAlarmIds, so the state survives
            // the table being rebuilt.
            if (expandedAlarmIds.contains(id)) {
                arrowButton.setImageResource(R.drawable.ic_up_arrow)
                collapse.visibility = View.VISIBLE
            } else {
                arrowButton.setImageResource(R.drawable.ic_arrow_down_new)
                collapse.visibility = View.INVISIBLE
            }
            arrowButton.setOnClickListener(SelectionToggleListener(this, id, arrowButton, collapse))

            trashCard.setOnClickListener(MultiActionClickListener(7, this, row))


            // The overlay is shown only for enabled alarms.
            if (!enable) {
                toggleOverlay.visibility = View.INVISIBLE
            } else {
                toggleOverlay.visibility = View.VISIBLE
            }

            /* add overlay to alarm row */
            toggleOverlay.setOnClickListener(
                SwitchDisableListener(
                    this, id, textClock, dayRow, toggleOverlay, checkBox, expandLayout, expandTextView
                )
            )


            val sharedPref = hostActivity.getSharedPreferences("alarm_pref", Context.MODE_PRIVATE)
            val defaultInt = -1

            // With no stored sort setting, the table is treated as unsorted, and the reschedule
            // state is set to 0 each time a row is added.
            var sortOrderOfAlarms = sharedPref.getInt("sort_setting_key", defaultInt)
            if (sortOrderOfAlarms == -1) {
                DateUtils.setRescheduleState(hostActivity, 0)
                sortOrderOfAlarms = 0
            }


            // ordered
            if (sortOrderOfAlarms == 1) {
                // In sorted mode, findInsertIndex places the row before the first row with a later
                // time.
                tableLayout.addView(row, findInsertIndex(tableLayout, time))
            } else {
                // In unsorted mode every row goes to the top, so the last row added ends up first.
                tableLayout.addView(row, 0) // unsorted - addd at dop
            }

            if (divider.parent != null) {
                val vParent = divider.parent as ViewGroup
                vParent.removeView(divider)
            }
            // Both are appended after the time layout, so child 0 of every row stays the time
            // layout, which findInsertIndex relies on.
            row.addView(divider)
            row.addView(toggleSection)
        } catch (e: Exception) {
        }
    }

    /**
     * Removes every alarm row from the table. Any exception, for example from a missing rootView,
     * is discarded.
     */
    fun clearAlarmRows() {
        try {
            val scrollView = rootView!!.findViewById<View>(R.id.scroll_view) as ScrollView
            val tableLayout = scrollView.getChildAt(0) as TableLayout
            tableLayout.removeAllViews()
        } catch (e: Exception) {
        }
    }


    /**
     * Reads every alarm row and adds each to the table through addAlarmRow, and shows the empty
     * view when there are no rows or no cursor. The query has no filter and no ordering, so rows
     * arrive in whatever order SQLite returns. Values are read by their position in the projection
     * list. Exceptions are only logged.
     */
    fun loadAlarms() {


        Log.d("cvv", "loadAlarms: Called")

        try {
            var cursor: Cursor? = null
            val db = alarmDatabase!!.readableDatabase
            cursor = db.query(
                "my_map_info", arrayOf(
                    "id",
                    "enable",
                    "time",
                    "ampm",
                    "day",
                    "sound",
                    "soundVolume",
                    "soundInMannerMode",
                    "vibration",
                    "snooze",
                    "snoozeDuration",
                    "soundFadeIn",
                    "vibrationStrength",
                    "soundDuration",
                    "stopButtonSetting",
                    "snoozeButtonSetting",
                    "snoozeRepeatNum"
                ), null, null, null, null, null
            )
            if (cursor != null) {
                Log.d("cvv", "loadAlarms: Count:" + cursor.count)
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    (binding!!.emptyView as LinearLayout).visibility = View.GONE
                    do {
                        val id = cursor.getInt(0)
                        val enabled = cursor.getInt(1) == 1
                        val time = cursor.getInt(2)
                        val ampm = cursor.getString(3)
                        // Turns the stored day integer back into the flag array that addAlarmRow
                        // indexes from 0 to 6.
                        val dayArr = AlarmDatabase.decodeDays(cursor.getInt(4))
                        val ringtonePath = cursor.getString(5)
                        val soundVolume = cursor.getInt(6)
                        val soundInManner = cursor.getInt(7)
                        val vibration = cursor.getInt(8)
                        val snooze = cursor.getInt(9)
                        val snoozeDuration = cursor.getInt(10)
                        addAlarmRow(id, enabled, time, ampm, dayArr)
                    } while (cursor.moveToNext())
                } else {
                    (binding!!.emptyView as LinearLayout).visibility = View.VISIBLE
                }
                cursor.close()
            } else {
                Log.d("cvv", "loadAlarms: Null Query")
                (binding!!.emptyView as LinearLayout).visibility = View.VISIBLE
            }
            // Closes the helper's database after every load; the next readableDatabase call opens
            // it again.
            db.close()
        } catch (e: Exception) {
            Log.d("cvv", "loadAlarms: Excetion" + e.message)
        }
    }

    /**
     * First checks the notification permission, then rebuilds the whole alarm table and publishes
     * whether any row is expanded.
     */
    override fun onResume() {
        super.onResume()
        val permissionsChecked = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The prompt logic runs only when overlay permission is granted, the device is on
                // API 33 or later, and notifications are not yet allowed.
                if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(
                        fragmentActivity
                    )
                    else true)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(
                        fragmentActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // When a rationale is due, the explanation dialog is shown once; otherwise the
                    // system request is launched directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            fragmentActivity,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        // Show a dialog box asking for permission
                        if (notificationDialog == null) {
                            showNotificationPermissionDialog()
                            // showNotificationPermissionDialog has just assigned
                            // notificationDialog, so the !! holds here.
                            notificationDialog!!.show()
                        }
                    } else {
                        // Request notification permission
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
            Log.d("cvv", "onResume: Ui Refresh Flag" + needsUiRefresh)
            true
        } catch (e: Exception) {
            Log.d("cvv", "onResume Crash : Ui Refresh Flag" + e.message)
            false
        }

        // If the permission block threw, the table is left as it was for this resume.
        if (permissionsChecked) {
            try {
                // Clearing first keeps rows from being duplicated, since loadAlarms only ever adds
                // rows.
                clearAlarmRows()
                loadAlarms()
                needsUiRefresh = false
            } catch (e: Exception) {
            }
        }



        // postValue delivers the value asynchronously on the main thread, not before this method
        // returns.
        if (expandedAlarmIds.size > 0) liveChecks.selectionLive.postValue(true)
        else  liveChecks.selectionLive.postValue(false)


    }

    /**
     * Only builds and stores the non-cancelable dialog; the caller is responsible for showing it.
     */
    fun showNotificationPermissionDialog() {
        val builder = AlertDialog.Builder(fragmentActivity)
        builder.setCancelable(false).setTitle("Notification Permission")
            .setMessage("Please enable notification permission from settings")
            .setPositiveButton(getString(R.string.ok_action), AppSettingsDialogListener(this, 0))
        notificationDialog = builder.create()
    }

    /**
     * Any visibility other than VISIBLE, GONE included, counts as hidden, so the next call shows
     * the menu. Hiding uses INVISIBLE, which keeps the container's space in the layout.
     */
    fun toggleMenu() {
        if ((binding!!.menuContainer as LinearLayout).visibility == View.VISIBLE) {
            (binding!!.menuContainer as LinearLayout).visibility = View.INVISIBLE
            (binding!!.fab as FloatingActionButton).setImageDrawable(
                ContextCompat.getDrawable(
                    fragmentActivity, R.drawable.ic_arrow_down
                )
            )
        } else {
            (binding!!.menuContainer as LinearLayout).visibility = View.VISIBLE
            (binding!!.fab as FloatingActionButton).setImageDrawable(
                ContextCompat.getDrawable(
                    fragmentActivity, R.drawable.fab_close_icon
                )
            )
        }
    }


    /**
     * The id is passed as a String under "id"; the result comes back through addAlarmLauncher.
     */
    fun openAddAlarm(alarmId: Int, type: String) {
        val intent = Intent(hostActivity, AddAlarmActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("id", alarmId.toString())
        addAlarmLauncher.launch(intent)
    }


    /**
     * Rewrites the alarm's row with the new enabled flag, copying the other stored values from the
     * cursor, then schedules or cancels the alarm and updates the row's switch, overlay and
     * opacity. Each step has its own try, so one failing step does not skip the rest.
     */
    fun updateAlarmEnabled(
        id: Int, tv: TextView, dayLayout: LinearLayout, enabled: Boolean, colorLayout: LinearLayout, checkBox: SwitchCompat
    ) {
        try {
            val cursor = alarmDatabase!!.getAlarmById(id)
            if (cursor != null) {
                // Columns 2 to 10 are copied unchanged, with columns 8 and 9 turned from 1/0 into
                // booleans.
                alarmDatabase!!.updateAlarm(
                    enabled,
                    id,
                    cursor.getInt(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6),
                    cursor.getInt(7),
                    cursor.getInt(8) == 1,
                    cursor.getInt(9) == 1,
                    cursor.getInt(10)
                )
                cursor.close()
            }
        } catch (e: Exception) {
        }

        if (enabled) {
            try {
                // The row is read again after the update, so scheduling uses the stored time.
                val cursor = alarmDatabase!!.getAlarmById(id)
                if (cursor != null) {
                    AlarmUtils.scheduleAlarm(hostActivity, cursor.getInt(2), id)
                    cursor.close()
                }
            } catch (e: Exception) {
            }

            try {
                Toast.makeText(hostActivity, getString(R.string.label_alarm_on), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
            }

            try {
                colorLayout.visibility = View.VISIBLE
                checkBox.isChecked = true
            } catch (e: Exception) {
            }
        } else {
            try {
                // The alarm, its snooze alarm and its snooze notification are cancelled in
                // separate tries, so a failure in one still lets the others run.
                AlarmUtils.cancelAlarm(hostActivity, id)
            } catch (e: Exception) {
            }

            try {
                AlarmUtils.cancelSnoozeAlarm(hostActivity, id)
            } catch (e: Exception) {
            }

            try {
                AlarmUtils.cancelSnoozeNotification(hostActivity, id)
            } catch (e: Exception) {
            }

            try {
                colorLayout.visibility = View.INVISIBLE
                checkBox.isChecked = false
            } catch (e: Exception) {
            }
        }
        try {
            if (enabled) {
                tv.alpha = 1.0f
                dayLayout.alpha = 1.0f
            } else {
                tv.alpha = 0.5f
                dayLayout.alpha = 0.5f
            }
        } catch (e: Exception) {
        }
    }

    companion object {

        @JvmStatic
        fun findInsertIndex(tableLayout: TableLayout, time: Int): Int {
            val count = tableLayout.childCount
            var i = 0
            while (i < tableLayout.childCount) {
                val row = tableLayout.getChildAt(i) as TableRow
                val timeLayout = row.getChildAt(0) as LinearLayout
                val textClock = timeLayout.getChildAt(0) as TextView

                val rowTimeText = textClock.text.toString()
                // A twelve-hour "PM" row below 12 o'clock is compared as its stored 24-hour time.
                val rowTime =
                    Integer.parseInt(rowTimeText.substring(0, 2) + rowTimeText.substring(3, 5)) +
                        if (rowTimeText.endsWith("PM") && rowTimeText.substring(0, 2).toInt() < 12) 1200 else 0


                if (time < rowTime) {
                    return i
                }
                ++i
            }
            return count
        }
    }


    /**
     * All four launchers are registered in property initializers, which run while the fragment is
     * constructed. That is early enough, because registerForActivityResult must be called before
     * the fragment is created.
     */
    val addAlarmLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 0)
    )

    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1)
    )


    @JvmField val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 2)
    )

    /**
     * Receives the answer to the audio-permission request made in onViewCreated.
     */
    val mediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), AlarmItem(17)
    )


}
