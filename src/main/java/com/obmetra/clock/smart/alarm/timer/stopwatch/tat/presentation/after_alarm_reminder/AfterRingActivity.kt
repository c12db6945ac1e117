/*
 * Screen shown after an alarm rings. onCreate paints the background from the saved theme and shows
 * a greeting for the current hour. It also shows the next reminder from ReminderViewModel's DAO.
 * It works out the next alarm's day and time from AlarmDatabase and fills a three-column grid with
 * analog, then digital, clock models. Weather is loaded once a location arrives from
 * CurrentLocationViewModel, through loadWeather. The weatherRequested flag makes sure only the
 * first location starts a BackgroundTask, with the result going to an AfterRingWeatherListener.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder

import alarm.db.AlarmDatabase
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseLocationActivity
import callbacks.AfterRingWeatherListener
import app.clock.ClockCatalog
import clock.logDebugV2
import com.bumptech.glide.Glide
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.model.CurrentLocationViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderViewModel
import dagger.hilt.android.AndroidEntryPoint
import library.version.ComponentHolder
import app.grid.ChangeObserver
import listeners.ItemClickListener
import app.grid.SpanSizeLookup as WallpaperSpanLookup
import app.prefs.AppPrefs
import androidx.core.content.ContextCompat
import app.clock.ui.ThemeAdapter
import viewbinding.AfterRingBinding
import app.weather.fetch.BackgroundTask
import java.util.Calendar

@AndroidEntryPoint
class AfterRingActivity : BaseLocationActivity() {

    /**
     * Assigned in onCreate; loadWeather uses it, so it must not run before onCreate sets the
     * content view.
     */
    lateinit var binding: AfterRingBinding
    private val reminderViewModel: ReminderViewModel by viewModels()
    /**
     * Set to the found reminder's time; -1 means no reminder was found.
     */
    private var nextReminderTime: Long = -1L
    lateinit var wallpaperAdapter: ThemeAdapter
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var weatherRequested: Boolean = false

    private lateinit var weatherTask : BackgroundTask


    /**
     * Only the first call starts a task; later location updates are ignored because
     * weatherRequested stays true for the life of the activity.
     */
    fun loadWeather(latitude: Double, longitude: Double) {
        if (!weatherRequested) {
            weatherRequested = true
            weatherTask =  BackgroundTask()
            binding.weatherProgress.visibility = View.VISIBLE
            binding.weatherContent.visibility = View.INVISIBLE


            weatherTask.apply {
                target = AfterRingWeatherListener(this@AfterRingActivity,
                    8
                )
                // Latitude and longitude are passed to the task as strings.
                execute(latitude.toString(), longitude.toString())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AfterRingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // themePos indexes the settings option list; a position outside that list throws.
        val theme = app.common.AppUtils.getSettingOptions(activityContext())[AppPrefs.themePos]


        val bgDrawable = ContextCompat.getDrawable(activityContext(), theme.backgroundRes)
        binding.layout.background = bgDrawable

        // Time greeting
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 0–11 give "Good Morning" and 12–23 give "Good Afternoon", e.g. 18 gives the
        // afternoon text.
        val greeting = if (hour < 12) "Good Morning" else "Good Afternoon"
        binding.tvGreeting.text = greeting

        // Show reminder
        val reminder = reminderViewModel.reminderDao.getNextReminder(System.currentTimeMillis())
        // With no reminder after the current time, the reminder views keep their layout defaults.
        reminder?.let {
            nextReminderTime = it.time
            binding.tvReminderDetail.visibility = View.VISIBLE
            binding.tvReminderTitle.text = it.heading
            binding.tvNextEvents.text = "Next Events at ${it.dateTime}"
            Glide.with(applicationContext).load(it.icon)
                .into(binding.imageReminder)
        }

        // Fetch dynamic next alarm
        val fromAlarm: Boolean = intent.getBooleanExtra("fromAlarm", false)
        val db = AlarmDatabase(activityContext())
        // Get current time in HHmm format (e.g. 13:45 -> "1345")
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        val hourStr = if (currentHour < 10) "0$currentHour" else "$currentHour"
        val minuteStr = if (currentMinute < 10) "0$currentMinute" else "$currentMinute"
        val combined = hourStr + minuteStr   // e.g. "1345"
        // For example, 09:05 builds "0905", which parses to 905 and becomes "905"; 00:07 becomes
        // "7", matching an alarm time stored as hour*100+minute.
        val newTime = Integer.parseInt(combined).toString()   // No leading zero issues
        "newTime $newTime".logDebugV2()

        // -1 when the extra is absent, in which case the database lookup is skipped.
        val alarmId: Int = intent.getIntExtra("id", -1)
        var currentAlarmTime = ""
        // fetch currentAlarm time from database
        if (alarmId != -1) {
            val cursor = db.getAlarmById(alarmId)


            if
                    (cursor?.moveToFirst() == true) {
                // Column 2 is the alarm time, the same column later parsed as hour*100+minute.
                currentAlarmTime = cursor.getString(2)


            }
            cursor?.close()
        }
        // When fromAlarm is set but the alarm was not found, currentAlarmTime is still "" and that
        // is what is searched; the !! throws if the database returns no cursor.
        val cursor = db.getNextAlarm(if (fromAlarm) currentAlarmTime else newTime)!!


        val nextAlarmText = if (cursor.moveToFirst()) {
            // Extract raw values
            val timeStr = cursor.getString(2)
            // E.g. "1345" gives hour 13 and minute 45, and "905" gives 9 and 5.
            val hour = (timeStr.toInt()) / 100
            val minute = (timeStr.toInt()) % 100

            // The minute zero-padded, e.g. 5 -> "05".
            val paddedMinute = if (minute < 10) "0$minute" else "$minute"
            // Column 4 holds the alarm's day set as an int, which decodeDays turns into seven
            // flags indexed 0 = Monday through 6 = Sunday.
            val daysInt = cursor.getInt(4)       // e.g. 42
            val amPm = cursor.getString(3)  // e.g. "AM"

            // Decode days into flags
            val daysArray = AlarmDatabase.decodeDays(daysInt)

            // First enabled day after today, wrapping into next week
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // Calendar counts SUNDAY as 1 and SATURDAY as 7, so Monday (2) maps to 0, Saturday (7)
            // to 5 and Sunday to 6.
            var dayIndex = if (dayOfWeek == Calendar.SUNDAY) 6 else dayOfWeek - 2
            // An alarm still ahead today starts the search a day back, so today is tested first.
            if (hour * 100 + minute > currentHour * 100 + currentMinute) dayIndex = (dayIndex + 6) % 7
            // At least one day flag must be set, otherwise this loop never ends.
            do {
                // The index is incremented before testing, so the start day itself is not chosen.
                // Reaching 7 wraps to 0, next week's Monday.
                if (++dayIndex >= 7) {
                    dayIndex = 0
                }
            } while (!daysArray[dayIndex])

            // Format output
            "Next Alarm at ${AlarmDatabase.DAY_NAMES[dayIndex]} ${hour}:$paddedMinute $amPm"

        } else {
            "No Next Alarm"
        }
        // Closed once the text has been built, whether or not a row was found.
        cursor.close()
        binding.tvNextAlarm.text = nextAlarmText


        wallpaperAdapter =
            ThemeAdapter(this, ComponentHolder(this,11), useFlagBackground = false)
        binding.recyclerWallpapers.apply {
            // Each row has three spans, and WallpaperSpanLookup decides how many spans each item
            // takes.
            val layoutManager = GridLayoutManager(activityContext(), 3)

            layoutManager.spanSizeLookup = WallpaperSpanLookup(this@AfterRingActivity, 0)
            this.layoutManager = layoutManager
            adapter = wallpaperAdapter
        }
        val afterRingWallpapers = ClockCatalog.digitalModels()
        // Analog models are listed first, followed by the digital ones.
        val wallpapers = ArrayList<Any>(ClockCatalog.analogModels() + afterRingWallpapers)
        wallpaperAdapter.submitList(wallpapers)


        val viewModel = ViewModelProvider(this)[CurrentLocationViewModel::class.java]
        // Every location emission calls loadWeather, but only the first one starts a request.
        viewModel.mediatedLocation.observe(this, ChangeObserver(0) {
            loadWeather((it as Location).latitude, it.longitude)
        })


        binding.btnAlarmOne.setOnClickListener(ItemClickListener(this, 0))
        binding.btnAlarmTwo.setOnClickListener(ItemClickListener(this, 1))
        binding.btnAlarmThree.setOnClickListener(ItemClickListener(this, 2))

        binding.tvReminderDetail.setOnClickListener(ItemClickListener(this, 3))
    }
}
