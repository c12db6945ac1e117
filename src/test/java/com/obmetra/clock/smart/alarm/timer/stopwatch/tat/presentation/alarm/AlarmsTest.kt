package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm

import alarm.db.AlarmDatabase
import alarm.util.AlarmUtils
import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.RingtoneManager
import android.net.Uri
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.ToggleButton
import androidx.navigation.fragment.NavHostFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.AlarmRingingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmReceiver
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmRingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The alarm jobs as a user runs them: list, add/edit, preview, fires, ringing, after-ring, reschedule. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlarmsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarms = app.getSystemService(AlarmManager::class.java)
    private val db by lazy { AlarmDatabase(app) }

    @Before
    fun device() {
        // the device's media store with its default alarm sound; the user allowed notifications and audio
        DeviceMedia.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_AUDIO)
    }

    private fun idle(seconds: Long = 1) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    private fun shot(activity: Activity, name: String) = shot(activity.window.decorView, name)

    private fun shot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens/alarms").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A finger down and up on the view (a switch acts on a press only). */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        idle()
    }

    /** AlarmManager's alarms whose intent goes to [receiver] with the given type. */
    private fun scheduled(receiver: Class<*>, type: String) = shadowOf(alarms).scheduledAlarms.filter {
        val intent = shadowOf(it.operation).savedIntent
        intent.component?.className == receiver.name && intent.type == type
    }

    private fun at(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }

    /** Monday-first index (as the day toggles and the stored mask) of a Calendar day. */
    private fun dayIndex(c: Calendar) = (c[Calendar.DAY_OF_WEEK] + 5) % 7

    private fun row(id: Int) = db.getAlarmById(id)!!.let { c -> (0..10).map { c.getString(it) }.also { c.close() } }

    @Test
    fun alarmListShowsSeededRowsSwitchesDeletesAndOpensAdd() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        main.findViewById<View>(R.id.alarmFragment).performClick()
        idle(2)
        val host = main.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as AllAlarmFragment
        val table = list.requireView().findViewById<ScrollView>(R.id.scroll_view).getChildAt(0) as TableLayout
        fun rows() = (0 until table.childCount).map { table.getChildAt(it) as TableRow }
        fun timeOf(r: TableRow) = ((r.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString()
        shot(main, "1-list")
        // first run: two seeded, disabled alarms, 04:00 Mon-Wed and 05:00 Thu-Sun
        assertEquals(listOf("05:00 AM", "04:00 AM"), rows().map(::timeOf))
        val four = rows()[1]
        assertEquals("0", row(four.id)[1])

        // the switch enables 04:00: the row is stored on and AlarmManager holds it for a Mon-Wed 04:00
        tap(four.findViewById(R.id.switch_active))
        assertEquals("1", row(four.id)[1])
        val next = at(scheduled(Top_AlarmReceiver::class.java, "a${four.id}").single().triggerAtTime)
        assertEquals(4, next[Calendar.HOUR_OF_DAY])
        assertTrue(dayIndex(next) in 0..2)
        assertEquals(app.getString(R.string.label_alarm_on), ShadowToast.getTextOfLatestToast())
        // its overlay disables it again and cancels it
        four.findViewById<View>(R.id.toggle_overlay_view).performClick()
        assertEquals("0", row(four.id)[1])
        assertTrue(scheduled(Top_AlarmReceiver::class.java, "a${four.id}").isEmpty())

        // the row's arrow selects it; its bin opens the row menu, whose Delete removes it
        four.findViewById<View>(R.id.imageView3).performClick()
        assertEquals(listOf(four.id), list.expandedAlarmIds)
        four.findViewById<View>(R.id.trash_card).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_delete))
        idle()
        assertEquals(listOf("05:00 AM"), rows().map(::timeOf))
        assertEquals(0, db.getAlarmById(four.id)!!.use { it.count })

        // the add button first asks for the overlay permission (the code's own dialog) ...
        main.findViewById<View>(R.id.alarm_add_fab).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(ask.isShowing)
        assertEquals(app.getString(2132083056), shadowOf(ask).title.toString())
        ask.dismiss()
        // ... once allowed, it opens the menu, whose first entry starts the add-alarm screen
        ShadowSettings.setCanDrawOverlays(true)
        main.findViewById<View>(R.id.alarm_add_fab).performClick()
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.alarm_menu_container).visibility)
        shot(main, "1-list-menu")
        main.findViewById<View>(R.id.alarm_menu_add_alarm).performClick()
        idle(2)
        val add = shadowOf(main).nextStartedActivity
        assertEquals(AddAlarmActivity::class.java.name, add.component!!.className)
        assertEquals("new", add.getStringExtra("type"))
        assertEquals("0", add.getStringExtra("id"))
    }

    private fun openAddAlarm(type: String, id: Int) = Robolectric.buildActivity(AddAlarmActivity::class.java,
        Intent(app, AddAlarmActivity::class.java).putExtra("type", type).putExtra("id", id.toString())).setup().also { idle(3) }

    private fun saveAndWait(screen: AddAlarmActivity, id: Int, time: Int) {
        screen.binding.closeButton.performClick()
        for (i in 0 until 50) {
            idle()
            // the save runs on a worker thread: the row, then the alarm
            if (row(id)[2] == time.toString() && scheduled(Top_AlarmReceiver::class.java, "a$id").any {
                    at(it.triggerAtTime).let { c -> c[Calendar.HOUR_OF_DAY] * 100 + c[Calendar.MINUTE] } == time }) break
            Thread.sleep(100)
        }
        idle()
    }

    @Test
    fun addAndEditAlarmStoresScheduleAndToasts() {
        // "new" (as the list's add entry starts it): a row at now for every day, then the edit dialog
        val creating = openAddAlarm("new", 0)
        fun rowCount() = db.readableDatabase.rawQuery("SELECT id FROM my_map_info", null).use { it.count }
        val rows = rowCount()
        // the phone turns: the recreated screen edits the same new row
        val created = creating.recreate().get().also { idle(3) }
        assertEquals(rows, rowCount())
        assertTrue(created.dialog.isShowing)
        shot(created.dialog.window!!.decorView, "2-add")
        val newId = created.alarmId
        created.binding.timePicker.hour = 18
        created.binding.timePicker.minute = 45
        // a harmless mistake: every day switched off; the code keeps the alarm for its next day
        for (i in 0 until 7) (created.binding.daysLayout.getChildAt(i) as ToggleButton).performClick()
        saveAndWait(created, newId, 1845)
        val stored = row(newId)
        assertEquals(listOf("1", "1845", "PM"), stored.subList(1, 4))
        val oneDay = AlarmDatabase.decodeDays(stored[4].toInt())
        assertEquals(1, oneDay.count { it })
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The Alarm will ring"))
        assertTrue(created.isFinishing)
        val newAlarm = at(scheduled(Top_AlarmReceiver::class.java, "a$newId").single().triggerAtTime)
        assertEquals(listOf(18, 45), listOf(newAlarm[Calendar.HOUR_OF_DAY], newAlarm[Calendar.MINUTE]))
        assertTrue(oneDay[dayIndex(newAlarm)])

        // "old": the seeded 05:00 Thu-Sun row, edited to 07:15 Mon+Wed, second sound, volume 40, no vibration, snooze 10 min
        val seeded = db.readableDatabase.rawQuery("SELECT id FROM my_map_info WHERE time = 500", null).use { it.moveToFirst(); it.getInt(0) }
        val controller = openAddAlarm("old", seeded)
        val edit = controller.get()
        val b = edit.binding
        assertEquals("Morning Bell", b.ringtoneText.text.toString())
        b.timePicker.hour = 7
        b.timePicker.minute = 15
        for (day in listOf(b.toggleMonday, b.toggleWednesday, b.toggleThursday, b.toggleFriday, b.toggleSaturday, b.toggleSunday)) day.performClick()
        b.ringtoneLayout.performClick()
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(DeviceMedia.SECOND)))
        idle()
        assertEquals("Sea Waves", b.ringtoneText.text.toString())
        b.volumeSeekBar.progress = 40
        b.enableSwitch.performClick()
        b.cancelText.performClick()
        idle()
        val snooze = ShadowDialog.getLatestDialog()
        val minutes = snooze.findViewById<NumberPicker>(2131428201)
        minutes.value = 4
        shadowOf(minutes).onValueChangeListener.onValueChange(minutes, 3, 4)
        snooze.findViewById<View>(2131428160).performClick()
        assertFalse(snooze.isShowing)
        saveAndWait(edit, seeded, 715)
        assertEquals(listOf("1", "715", "AM", "1010000", DeviceMedia.SECOND, "40"), row(seeded).subList(1, 7))
        assertEquals("0", row(seeded)[8])
        assertEquals("10", row(seeded)[10])
        val edited = at(scheduled(Top_AlarmReceiver::class.java, "a$seeded").single().triggerAtTime)
        assertEquals(listOf(7, 15), listOf(edited[Calendar.HOUR_OF_DAY], edited[Calendar.MINUTE]))
        assertTrue(dayIndex(edited) == 0 || dayIndex(edited) == 2)
    }

    @Test
    fun previewPlaysTheChosenSoundAndVibratesUntilClosed() {
        val edit = openAddAlarm("new", 0).get()
        edit.binding.ringtoneLayout.performClick()
        val picker = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(DeviceMedia.SECOND)))
        edit.binding.backButton.performClick()
        val intent = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(PreviewAlarmActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(PreviewAlarmActivity::class.java, intent).setup()
        val preview = controller.get()
        idle()
        shot(preview, "3-preview")
        assertEquals(DeviceMedia.SECOND, preview.soundUri)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(preview.player).state)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // its close button ends the sound and the vibration
        preview.binding.descriptionView.performClick()
        assertTrue(preview.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview.player).state)
        assertFalse(vibrator.isVibrating)
    }

    /** Stores an enabled alarm a minute ago (so next due tomorrow) on the given days and schedules it, as a save does. */
    private fun storedAlarm(days: BooleanArray, enabled: Boolean = true, snooze: Int = 5): Int {
        val now = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        val time = now[Calendar.HOUR_OF_DAY] * 100 + now[Calendar.MINUTE]
        val id = db.insertAlarm(enabled, time, if (now[Calendar.HOUR_OF_DAY] < 12) "AM" else "PM",
            AlarmDatabase.encodeDays(days), DeviceMedia.DEFAULT, 80, 1, true, true, snooze)
        if (enabled) AlarmUtils.scheduleAlarm(app, time, id)
        return id
    }

    /** AlarmManager delivers the alarm's PendingIntent; the receiver starts the ring service, which Android then creates. */
    private fun fire(id: Int, type: String = "a$id"): Top_AlarmRingService {
        shadowOf(alarms).fireAlarm(scheduled(Top_AlarmReceiver::class.java, type).single())
        idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(Top_AlarmRingService::class.java.name, start.component!!.className)
        assertEquals(id, start.getIntExtra("id", -1))
        return Robolectric.buildService(Top_AlarmRingService::class.java, start).create().startCommand(0, 1).get()
    }

    @Test
    fun alarmFiresRingsAndRearmsWithTheNoticeBefore() {
        val everyDay = storedAlarm(BooleanArray(7) { true })
        val due = scheduled(Top_AlarmReceiver::class.java, "a$everyDay").single().triggerAtTime
        // ten minutes before: the notice
        val notice = scheduled(AlarmBroadcastReceiver::class.java, "a$everyDay").single()
        assertEquals(due - 600_000, notice.triggerAtTime)
        shadowOf(alarms).fireAlarm(notice)
        idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Alarm Notification", shadowOf(posted).contentTitle.toString())
        assertEquals("Your alarm will ring in 10 minutes", shadowOf(posted).contentText.toString())

        val service = fire(everyDay)
        val ringing = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.Alarm_Ringing), shadowOf(ringing).contentTitle.toString())
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(AlarmRingingActivity::class.java.name, screen.component!!.className)
        assertEquals(everyDay, screen.getIntExtra("id", -1))
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.mediaPlayer).state)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // re-armed for its next occurrence, a day on
        assertEquals(due, scheduled(Top_AlarmReceiver::class.java, "a$everyDay").single().triggerAtTime)
    }

    @Test
    fun ringingScreenSnoozesAndStops() {
        val id = storedAlarm(BooleanArray(7) { true }, snooze = 10)
        fire(id)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(AlarmRingingActivity::class.java, intent).setup()
        val ringing = controller.get()
        idle()
        shot(ringing, "5-ringing")
        assertEquals("Stop", (ringing.binding.descriptionView as TextView).text.toString())
        assertEquals("Snooze", ringing.findViewById<TextView>(R.id.alarmSnooze).text.toString())

        // snooze: the ring service stops, the alarm comes back in its 10 minutes, with the snooze notice
        val before = System.currentTimeMillis()
        ringing.binding.contentView.performClick()
        idle(2)
        assertTrue(ringing.isFinishing)
        assertEquals(Top_AlarmRingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // (Robolectric keeps one AlarmManager per context; the ringing screen's own context holds the snooze)
        val screenAlarms = ringing.getSystemService(AlarmManager::class.java)
        val snooze = shadowOf(screenAlarms).scheduledAlarms.single { shadowOf(it.operation).savedIntent.type == "s$id" }
        assertTrue(snooze.triggerAtTime - before in 599_000..660_000)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        val snoozeNote = notices.getNotification("snooze", id)
        assertNotNull(snoozeNote)
        // its tap opens the alarm tab
        shadowOf(snoozeNote.contentIntent).savedIntent.let { tap ->
            assertEquals("AlarmNoti", tap.getStringExtra("FromNotification"))
            val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
            idle(2)
            val host = main.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
            assertEquals(R.id.alarmFragment, host.navController.currentDestination!!.id)
        }
        // in its minutes the snooze rings again
        shadowOf(screenAlarms).fireAlarm(snooze)
        idle()
        assertEquals(id, shadowOf(app).nextStartedService.getIntExtra("id", -1))

        // screen off while ringing (the power key): snoozed as by the button
        controller.destroy()
        val dark = Robolectric.buildActivity(AlarmRingingActivity::class.java, intent).setup().get()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle(2)
        assertTrue(dark.isFinishing)
        assertTrue(shadowOf(dark.getSystemService(AlarmManager::class.java)).scheduledAlarms.any { shadowOf(it.operation).savedIntent.type == "s$id" })

        // stop: on to the after-ring screen for this alarm
        val again = Robolectric.buildActivity(AlarmRingingActivity::class.java, intent).setup().get()
        again.binding.descriptionView.performClick()
        idle(2)
        val after = shadowOf(again).nextStartedActivity
        assertEquals(AfterRingActivity::class.java.name, after.component!!.className)
        assertEquals(id, after.getIntExtra("id", -1))
        assertTrue(after.getBooleanExtra("fromAlarm", false))
    }

    @Test
    fun afterRingGreetsAndShowsNextAlarmReminderAndWallpapers() {
        val now = Calendar.getInstance()
        // an alarm on yesterday's weekday only: next due in six days
        val yesterday = (dayIndex(now) + 6) % 7
        val lastDay = storedAlarm(BooleanArray(7) { it == yesterday })
        // a reminder tomorrow, stored as the reminder screen stores it
        val reminders = ((app as component.ComponentOwner).generatedComponent() as app.injection.SingletonComponentImpl)
            .reminderDaoProvider.get() as app.database.ReminderDao
        reminders.insert(model.Reminder(0, 0, "Dentist", "tomorrow 09:00", now.timeInMillis + 86_400_000, "High", "", false, 0, 50, 0, "Dentist"))
        val screen = Robolectric.buildActivity(AfterRingActivity::class.java,
            Intent(app, AfterRingActivity::class.java).putExtra("id", lastDay).putExtra("fromAlarm", true)).setup().get()
        idle(2)
        shot(screen, "6-after-ring")
        assertEquals(if (now[Calendar.HOUR_OF_DAY] < 12) "Good Morning" else "Good Afternoon", screen.binding.tvGreeting.text.toString())
        assertTrue(screen.binding.tvNextAlarm.text.toString().matches(Regex("Next Alarm at ${AlarmDatabase.DAY_NAMES[yesterday]} \\d+:\\d\\d [AP]M")))
        assertEquals("Dentist", screen.binding.tvReminderTitle.text.toString())
        assertEquals("Next Events at tomorrow 09:00", screen.binding.tvNextEvents.text.toString())
        // a wallpaper of the grid opens the set-wallpaper screen
        val grid = screen.binding.recyclerWallpapers
        (grid.findViewHolderForAdapterPosition(1) as app.clock.ui.ThemeViewHolder).binding.rootView.performClick()
        idle()
        assertEquals(SetWallpaperActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // the next alarm still rings later today (on today and tomorrow): today is named
        val soon = Calendar.getInstance().apply { add(Calendar.MINUTE, 2) }
        val today = dayIndex(now)
        db.insertAlarm(true, soon[Calendar.HOUR_OF_DAY] * 100 + soon[Calendar.MINUTE], "AM",
            AlarmDatabase.encodeDays(BooleanArray(7) { it == today || it == (today + 1) % 7 }), DeviceMedia.DEFAULT, 80, 1, true, true, 5)
        val again = Robolectric.buildActivity(AfterRingActivity::class.java,
            Intent(app, AfterRingActivity::class.java).putExtra("id", lastDay).putExtra("fromAlarm", true)).setup().get()
        idle(2)
        assertTrue(again.binding.tvNextAlarm.text.startsWith("Next Alarm at ${AlarmDatabase.DAY_NAMES[today]} "))
    }

    @Test
    fun aSecondAlarmTakesOverTheSoundAndOpensItsOwnScreen() {
        val first = storedAlarm(BooleanArray(7) { true })
        // the second alarm's sound file was removed from the device: the player can't open it
        val gone = Uri.parse("content://media/internal/audio/media/9")
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, gone), IOException("No such file"))
        val second = storedAlarm(BooleanArray(7) { true })
        db.getAlarmById(second)!!.use { c -> db.updateAlarm(true, second, c.getInt(2), c.getString(3), c.getInt(4), gone.toString(), c.getInt(6), c.getInt(7), true, true, 5) }
        val service = fire(first)
        val firstSound = service.mediaPlayer
        // the second fires while the first rings: Android hands the running service its start
        shadowOf(alarms).fireAlarm(scheduled(Top_AlarmReceiver::class.java, "a$second").single())
        idle()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSound).state)
        // the removed sound gives way to the device's alarm sound
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.mediaPlayer).state)
        assertEquals(DataSource.toDataSource(app, Uri.parse(DeviceMedia.DEFAULT)), shadowOf(service.mediaPlayer).dataSource)
        service.onDestroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mediaPlayer).state)
        // the next ring service's notification opens the second alarm's screen, not the first's
        val next = Robolectric.buildService(Top_AlarmRingService::class.java).create().get()
        assertEquals(second, shadowOf(shadowOf(next).lastForegroundNotification.contentIntent).savedIntent.getIntExtra("id", -1))
    }

    @Test
    fun bootAndUpdateRearmEnabledAlarmsOnly() {
        val on = storedAlarm(BooleanArray(7) { true }, enabled = false)
        db.getAlarmById(on)!!.use { c -> db.updateAlarm(true, on, c.getInt(2), c.getString(3), c.getInt(4), c.getString(5), c.getInt(6), c.getInt(7), true, true, 5) }
        val off = storedAlarm(booleanArrayOf(false, true, false, true, false, false, false), enabled = false)
        // (nothing is armed before: alarms do not outlive a restart)
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            app.sendBroadcast(Intent(action))
            idle()
            assertEquals(1, scheduled(Top_AlarmReceiver::class.java, "a$on").size)
            assertTrue(scheduled(Top_AlarmReceiver::class.java, "a$off").isEmpty())
            alarms.cancel(scheduled(Top_AlarmReceiver::class.java, "a$on").single().operation)
        }
    }

    @Test
    fun nextOccurrenceFallsOnASelectedDay() {
        val later = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        val laterSharp = (later.clone() as Calendar).apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val day = dayIndex(later)
        fun only(index: Int) = BooleanArray(7) { it == index }
        fun next(c: Calendar, days: BooleanArray) = AlarmUtils.computeNextAlarmTime(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], days)
        // an hour on, that day selected: that very time; only a day three on selected: three days later
        assertEquals(laterSharp.timeInMillis, next(later, only(day)))
        assertEquals((laterSharp.clone() as Calendar).apply { add(Calendar.DATE, 3) }.timeInMillis, next(later, only((day + 3) % 7)))
        // a time already gone today on today only: a week on
        val minuteAgo = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        val weekOn = (minuteAgo.clone() as Calendar).apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); add(Calendar.DATE, 7) }
        assertEquals(weekOn.timeInMillis, next(minuteAgo, only(dayIndex(minuteAgo))))
        // no day at all: nothing to arm
        assertEquals(-1L, AlarmUtils.computeNextAlarmTime(7, 30, BooleanArray(7)))
        // the save's toast: 59 minutes on reads 59 minutes (the minutes borrow an hour); an alarm on
        // yesterday's weekday only names that day of next week
        val soon = Calendar.getInstance().apply { add(Calendar.MINUTE, 59) }
        assertEquals("The Alarm will ring in 59 minutes",
            AlarmDatabase.describeNextRing(BooleanArray(7) { true }, soon[Calendar.HOUR_OF_DAY] * 100 + soon[Calendar.MINUTE]))
        val yesterday = (dayIndex(Calendar.getInstance()) + 6) % 7
        assertTrue(AlarmDatabase.describeNextRing(only(yesterday), 1200).endsWith(" on " + AlarmDatabase.DAY_NAMES[yesterday]))
        // today only at midnight, gone today: no countdown for today, the day a week on instead
        val today = dayIndex(Calendar.getInstance())
        assertTrue(AlarmDatabase.describeNextRing(only(today), 0).endsWith(" on " + AlarmDatabase.DAY_NAMES[today]))
    }

    @Test
    fun ringServiceSkipsADayNotSelectedAndStops() {
        val today = dayIndex(Calendar.getInstance())
        val notToday = storedAlarm(BooleanArray(7) { it != today })
        val service = fire(notToday)
        // nothing rings: no screen, no sound; the service stops itself and the alarm is armed for tomorrow
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(service.mediaPlayer)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val next = at(scheduled(Top_AlarmReceiver::class.java, "a$notToday").single().triggerAtTime)
        assertEquals((today + 1) % 7, dayIndex(next))
    }
}
