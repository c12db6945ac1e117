/*
 * Drives the reminder screens on a Robolectric device against the app's own DAO. Covered are the
 * list with its row menu, the editor with its dialogs, sound picker and preview, and the ring path
 * from a fired alarm through ReminderService to ReminderRingActivity. Rows are written straight
 * into the DAO and armed with ads.AdPlacement.scheduleReminder, so each test controls which alarms
 * exist. fire, done and settle are the shared steps, and an alarm is matched to its row by an
 * intent type of "r" plus the row id. Done and postpone are checked by the time left in the row
 * and in the next armed alarm.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.AppUtils
import app.database.ReminderDao
import app.injection.SingletonComponentImpl
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.DeviceMedia
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderPreviewActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Reminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Reminders: the list, add/edit with preview, and the reminder that fires. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReminderTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Takes the DAO from the application's generated singleton component, so the test reads and
     * writes the same rows the screens observe.
     */
    private val dao: ReminderDao
        get() = ((app as component.ComponentOwner).generatedComponent() as SingletonComponentImpl)
            .reminderDaoProvider.get() as ReminderDao
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * Blocks on the first value the flow emits, a snapshot of the table at that moment.
     */
    private val rows get() = runBlocking { dao.getAllReminders().first() }

    @Before
    fun device() {
        // the device has its default sounds; every sound plays
        DeviceMedia.install(app)
        // Every media source reports a 1000 ms duration and no preparation delay, so players
        // prepare and can play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /**
     * Runs up to 30 rounds of 200 ms looper time, with 50 ms of real sleep between them so work
     * finishing off the main thread can post back. It returns as soon as until() holds; with the
     * default condition it always runs all 30 rounds.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 30) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            if (until()) return
            Thread.sleep(50)
        }
    }

    /**
     * Id 0L leaves the key to the database. The 75 matches the 0.75 share of the alarm stream's
     * maximum that is checked when a reminder rings. The ring title reads heading then note, as in
     * "Medicine Reminder note".
     */
    private fun reminder(heading: String, time: Long, repeat: Int) =
        Reminder(0L, R.drawable.ic_reminder_meeting, heading, "10:00 AM,  01-01-2030", time, "high",
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString(), true, repeat, 75, 1, "note")

    @Test
    fun listShowsTheRowsAndItsButtonsAddEditAndDelete() {
        val list = Robolectric.buildActivity(ReminderActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.alarmRecycler)
        settle()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.emptyLayout).visibility)
        // the empty list's add tile opens the editor for a new reminder
        list.findViewById<View>(R.id.rippleEffect).performClick()
        var next = shadowOf(list).nextStartedActivity
        assertEquals(AddReminderActivity::class.java.name, next.component!!.className)
        assertEquals("new", next.getStringExtra("type"))

        val time = System.currentTimeMillis() + 3_600_000
        val medicine = dao.insert(reminder("Medicine Reminder", time, 0))
        // armed as the editor's save arms it
        ads.AdPlacement.scheduleReminder(list, medicine.toInt(), time)
        // getSingleReminder returns the stored row with its id filled in, for comparing with the
        // list and the editor hand-off below.
        val meeting = dao.getSingleReminder(dao.insert(reminder("Meeting Reminder", time, 2)))
        // Waits until the adapter has bound both rows to views, or until settle's 30 rounds run
        // out.
        settle { recycler.childCount == 2 }
        assertEquals(View.VISIBLE, recycler.visibility)
        val titles = (0 until 2).map { recycler.getChildAt(it).findViewById<TextView>(R.id.reminderText).text.toString() }
        // The rows appear in insertion order.
        assertEquals(listOf("Medicine Reminder", "Meeting Reminder"), titles)

        // row menu: edit hands the row to the editor
        recycler.getChildAt(1).findViewById<View>(R.id.editIcon).performClick()
        // The row's icon opens a popup menu; performIdentifierAction runs the chosen item as a tap
        // would.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_edit, 0)
        next = shadowOf(list).nextStartedActivity
        assertEquals(AddReminderActivity::class.java.name, next.component!!.className)
        assertEquals("old", next.getStringExtra("type"))
        // The editor gets its row through this shared field, while the intent carries only "old".
        assertEquals(meeting, AppUtils.selectedReminder)

        // row menu: delete asks, then removes the row
        recycler.getChildAt(0).findViewById<View>(R.id.editIcon).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_delete, 0)
        val ask = ShadowDialog.getLatestDialog()
        // The dialog's message and title, joined with one space, read as one sentence.
        assertEquals("Delete this reminder? Medicine Reminder", listOf(R.id.dialogMessage, R.id.dialogTitle)
            .joinToString(" ") { ask.findViewById<TextView>(it).text })
        ask.findViewById<View>(R.id.dialogPositive).performClick()
        settle { recycler.childCount == 1 }
        assertEquals(listOf(meeting), rows)
        // The medicine alarm carried type "r" plus its id; after the delete, no alarm on the
        // list's AlarmManager carries it.
        assertTrue(shadowOf(alarms(list)).scheduledAlarms.none { shadowOf(it.operation).savedIntent.type == "r$medicine" })
        assertEquals("Meeting Reminder", recycler.getChildAt(0).findViewById<TextView>(R.id.reminderText).text)
        // back leaves the list
        list.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun addAsksForTheMissingFieldsThenSavesSchedulesPreviewsAndEdits() {
        val editor = Robolectric.buildActivity(
            AddReminderActivity::class.java, Intent(app, AddReminderActivity::class.java).putExtra("type", "new")
        ).setup().get()
        // save before any choice: the code's own message, nothing stored
        editor.findViewById<View>(R.id.addReminderSave).performClick()
        assertEquals(app.getString(R.string.reminder_missing_fields), ShadowToast.getTextOfLatestToast())
        assertTrue(rows.isEmpty())

        // category: the carousel's middle page
        editor.findViewById<ViewPager>(R.id.addReminderCategoryPager).currentItem = 1
        // date: tomorrow, from the date dialog
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        editor.findViewById<View>(R.id.addReminderDate).performClick()
        settle()
        // The date field opens a DatePickerDialog; updateDate followed by the positive button acts
        // as the user's pick.
        val dateDialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dateDialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs pending main-thread work so the field shows the picked date before it is read.
        ShadowLooper.idleMainLooper()
        // The editor's text must match this zero-padded day-month-year pattern in the default
        // locale.
        val dayText = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(day.time)
        assertEquals(dayText, editor.findViewById<TextView>(R.id.addReminderDate).text)
        // time: 07:30 from the time dialog
        editor.findViewById<View>(R.id.addReminderTime).performClick()
        val timeDialog = ShadowDialog.getLatestDialog()
        // The time dialog holds a TimePicker; hour 7 and minute 30 are set before its OK button is
        // tapped.
        timeDialog.findViewById<TimePicker>(R.id.reminderTimePicker).apply { hour = 7; minute = 30 }
        timeDialog.findViewById<View>(R.id.reminderTimeOk).performClick()
        // repeat: weekdays, from the repeat menu
        editor.findViewById<View>(R.id.addReminderRepeat).performClick()
        // Weekdays from the repeat menu is stored as repeat code 2, as asserted after save.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.weekdays, 0)
        // sound: the system picker answers with the alarm sound
        editor.findViewById<View>(R.id.addReminderSound).performClick()
        // The sound row starts the system ringtone picker for a result. receiveResult below
        // answers with code -1, which is Activity.RESULT_OK, and the picked URI extra.
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val sound = Uri.parse(DeviceMedia.SECOND)
        shadowOf(editor).receiveResult(picker.intent, -1, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound))
        editor.findViewById<TextView>(R.id.addReminderNote).text = "Take the pills"
        editor.findViewById<View>(R.id.addReminderPriorityLow).performClick()
        // After this tap the saved row's vibration is false.
        editor.findViewById<View>(R.id.addReminderVibrate).performClick()

        // preview plays the chosen sound
        editor.findViewById<View>(R.id.addReminderPreview).performClick()
        val previewIntent = shadowOf(editor).nextStartedActivity
        assertEquals(sound.toString(), previewIntent.getStringExtra("mSound"))
        val preview = Robolectric.buildActivity(ReminderPreviewActivity::class.java, previewIntent).setup().get()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The preview sets the alarm stream to 75% of its maximum, truncated by toInt: a maximum
        // of 7 would give 5.
        assertEquals((audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 0.75f).toInt(), audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator::class.java)).isVibrating)
        preview.findViewById<View>(R.id.reminderRingSnooze).performClick()
        assertTrue(preview.isFinishing)

        // save: one row, armed at tomorrow 07:30
        editor.findViewById<View>(R.id.addReminderSave).performClick()
        // Tomorrow at 07:30 with seconds and milliseconds zeroed: the instant that save must store
        // and arm.
        val at = (day.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val saved = rows.single()
        assertEquals(at.timeInMillis, saved.time)
        assertEquals(sound.toString(), saved.sound)
        assertEquals("Take the pills", saved.reminderName)
        assertEquals(2, saved.repeat)
        assertEquals(75, saved.volume)
        assertEquals(listOf("low", false), listOf(saved.priority, saved.vibration))
        // nextAlarmClock reflects setAlarmClock calls, so this shows that save arms the reminder
        // as an alarm clock at that instant.
        assertEquals(at.timeInMillis, alarmManager.nextAlarmClock.triggerTime)
        assertTrue(editor.isFinishing)

        // edit: the row opens in the editor; a new time moves the row and its alarm
        AppUtils.selectedReminder = saved
        val edit = Robolectric.buildActivity(
            AddReminderActivity::class.java, Intent(app, AddReminderActivity::class.java).putExtra("type", "old")
        ).setup().get()
        assertEquals(dayText, edit.findViewById<TextView>(R.id.addReminderDate).text)
        // The chosen sound shows by its title rather than by its URI.
        assertEquals("Sea Waves", edit.findViewById<TextView>(R.id.addReminderSound).text.toString())
        edit.findViewById<View>(R.id.addReminderTime).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<TimePicker>(R.id.reminderTimePicker).apply { hour = 9; minute = 0 }
            findViewById<View>(R.id.reminderTimeOk).performClick()
        }
        edit.findViewById<View>(R.id.addReminderSave).performClick()
        // Same day with the time moved to 09:00, so the row's time moves on by two hours.
        at.set(Calendar.HOUR_OF_DAY, 9); at.set(Calendar.MINUTE, 0)
        assertEquals(at.timeInMillis, rows.single().time)
        // Sound and repeat code survive the edit unchanged.
        assertEquals(listOf(sound.toString(), 2), rows.single().let { listOf(it.sound, it.repeat) })
        assertEquals(at.timeInMillis, alarmManager.nextAlarmClock.triggerTime)
    }

    /**
     * Robolectric keeps one AlarmManager per context where Android has one system service; the ring
     * screen arms through its language-wrapped context, so its alarms are read there.
     */
    private fun alarms(context: Context) = context.getSystemService(AlarmManager::class.java)

    /** Delivers the next scheduled reminder alarm, then starts the service and the ring screen as Android does. */
    private fun fire(alarmManager: AlarmManager): ActivityController<ReminderRingActivity> {
        // Fires the earliest scheduled alarm, which with several armed is the one due first.
        shadowOf(alarmManager).run { fireAlarm(peekNextScheduledAlarm()) }
        ShadowLooper.idleMainLooper()
        // The fired receiver starts ReminderService; Robolectric only records that start, so the
        // service is built and started by hand below.
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(ReminderService::class.java.name, serviceIntent.component!!.className)
        val service = Robolectric.buildService(ReminderService::class.java, serviceIntent).create().startCommand(0, 1).get()
        // Reads the text extra of the notification that the service went to the foreground with.
        assertEquals(app.getString(R.string.reminder_ringing_text),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString())
        assertTrue(service.mediaPlayer!!.isPlaying)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertEquals((audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 0.75f).toInt(), audio.getStreamVolume(AudioManager.STREAM_ALARM))
        // Takes the ring screen the service started and builds it with setup(); the controller is
        // returned so that a caller can change its configuration.
        val ringIntent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ReminderRingActivity::class.java, ringIntent).setup()
    }

    /** Taps done and lets its shake play out; the screen then says so and leads to the after-ring screen. */
    private fun done(ring: ReminderRingActivity) {
        ring.findViewById<View>(R.id.reminderRingDone).performClick()
        // Waits until the screen finishes, which happens after the shake, or gives up after 30
        // rounds.
        settle { ring.isFinishing }
        assertEquals(app.getString(R.string.reminder_rescheduled), ShadowToast.getTextOfLatestToast())
        assertEquals(AfterRingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun firedReminderRingsThenDoneRepeatsPostponesOrEnds() {
        val now = System.currentTimeMillis()
        // once is due in 30 s and daily in 60 s, so the first fire() takes once and the second
        // takes daily.
        val once = dao.insert(reminder("Medicine Reminder", now + 30_000, 0))
        val daily = dao.insert(reminder("Workout Reminder", now + 60_000, 2))
        ads.AdPlacement.scheduleReminder(app, once.toInt(), now + 30_000)
        ads.AdPlacement.scheduleReminder(app, daily.toInt(), now + 60_000)

        // the one-time reminder fires first; done ends it
        var ring = fire(alarmManager).get()
        assertEquals("Medicine Reminder note", ring.findViewById<TextView>(R.id.reminderRingTitle).text)
        done(ring)
        // With repeat code 0, done deletes the row.
        assertNull(dao.getSingleReminder(once))
        // then the daily one; the phone turns while it rings (same screen, row kept), then done moves it a day on
        val ringing = fire(alarmManager)
        ring = ringing.get()
        assertEquals("Workout Reminder note", ring.findViewById<TextView>(R.id.reminderRingTitle).text)
        ringing.configurationChange(Configuration(app.resources.configuration)
            .apply { orientation = Configuration.ORIENTATION_LANDSCAPE; screenWidthDp = 640; screenHeightDp = 360 })
        // Getting the same instance back means the change did not recreate the screen, and the row
        // is left as it was.
        assertEquals(ring, ringing.get())
        assertEquals("Workout Reminder", dao.getSingleReminder(daily).heading)
        done(ring)
        // Worked: now + 60_000 + 86_400_000 ms. The alarm is read from the ring screen's context,
        // as alarms() describes.
        assertEquals(now + 60_000 + AlarmManager.INTERVAL_DAY, dao.getSingleReminder(daily).time)
        assertEquals(now + 60_000 + AlarmManager.INTERVAL_DAY, alarms(ring).nextAlarmClock.triggerTime)

        // fires again: postpone 1H re-arms it an hour after its time
        ring = fire(alarms(ring)).get()
        ring.findViewById<View>(R.id.reminderRingSnooze).performClick()
        // Snooze opens the four postpone options; child 1 is 1H.
        settle { ring.findViewById<RecyclerView>(R.id.reminderRingList).childCount == 4 }
        assertEquals(View.VISIBLE, ring.findViewById<View>(R.id.reminderRingOptions).visibility)
        val options = ring.findViewById<RecyclerView>(R.id.reminderRingList)
        options.getChildAt(1).performClick()
        done(ring)
        val time = dao.getSingleReminder(daily).time
        // If the row keeps time T, the alarm sits at T + 3_600_000 ms.
        assertEquals(time + AlarmManager.INTERVAL_HOUR, alarms(ring).nextAlarmClock.triggerTime)
    }

    @Test
    fun aSecondReminderWhileOneRingsTakesOverTheSound() {
        val now = System.currentTimeMillis()
        val first = dao.insert(reminder("Medicine Reminder", now + 30_000, 0))
        // The second row has a different sound, DeviceMedia.SECOND, so it needs a new player.
        val second = dao.insert(reminder("Workout Reminder", now + 60_000, 0).copy(sound = DeviceMedia.SECOND))
        ads.AdPlacement.scheduleReminder(app, first.toInt(), now + 30_000)
        ads.AdPlacement.scheduleReminder(app, second.toInt(), now + 60_000)
        shadowOf(alarmManager).run { fireAlarm(peekNextScheduledAlarm()) }
        ShadowLooper.idleMainLooper()
        // Only the first fire's service is built; its player is kept for the check below.
        val service = Robolectric.buildService(ReminderService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val firstSound = service.mediaPlayer!!
        // the second fires while the first rings: Android hands the running service its start
        shadowOf(alarmManager).run { fireAlarm(peekNextScheduledAlarm()) }
        ShadowLooper.idleMainLooper()
        // Android hands a running service a new start instead of creating another one, so
        // onStartCommand is called on the same object with start id 2.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        // The END state means the first player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSound).state)
        assertTrue(service.mediaPlayer!!.isPlaying)
    }

    @Test
    fun doneAdvancesByTheRepeatIntervalAndPostponeByTheChosenTime() {
        // repeat codes 0 none (row deleted), 1 hour, 2 day, 3 week, 4 thirty days, 5 a year
        val steps = listOf(null, 3_600_000L, 86_400_000L, 604_800_000L, 2_592_000_000L, 31_536_000_000L)
        // One minute ahead of now, shared by every row in both loops.
        val base = System.currentTimeMillis() + 60_000
        // The index is the repeat code: code 3, for example, expects base + 604_800_000, one week.
        for ((repeat, step) in steps.withIndex()) {
            val id = dao.insert(reminder("Birthday Reminder", base, repeat))
            // The ring screen is built straight from an "id" extra with no alarm fired, so done
            // acts on exactly this row.
            val ring = Robolectric.buildActivity(ReminderRingActivity::class.java,
                Intent(app, ReminderRingActivity::class.java).putExtra("id", id.toInt())).setup().get()
            done(ring)
            if (step == null) assertNull(dao.getSingleReminder(id))
            else assertEquals(base + step, dao.getSingleReminder(id).time)
        }
        // postpone choices 5M, 1H, 4H, 24H re-arm after the reminder's time
        val postpones = listOf(300_000L, 3_600_000L, 14_400_000L, 86_400_000L)
        // The index picks the option row: index 2 is 4H, so its alarm must sit at base +
        // 14_400_000.
        for ((index, step) in postpones.withIndex()) {
            val id = dao.insert(reminder("Birthday Reminder", base, 0))
            val ring = Robolectric.buildActivity(ReminderRingActivity::class.java,
                Intent(app, ReminderRingActivity::class.java).putExtra("id", id.toInt())).setup().get()
            ring.findViewById<View>(R.id.reminderRingSnooze).performClick()
            val options = ring.findViewById<RecyclerView>(R.id.reminderRingList)
            settle { options.childCount == 4 }
            options.getChildAt(index).performClick()
            done(ring)
            // single fails if this row has no alarm, or more than one, under type "r" plus its id.
            val armed = shadowOf(alarms(ring)).scheduledAlarms.single { shadowOf(it.operation).savedIntent.type == "r$id" }
            assertEquals(base + step, armed.triggerAtTime)
        }
    }
}
