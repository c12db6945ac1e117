/*
 * Drives the timer tab and its stopwatch page inside MainActivity under Robolectric, moving the
 * main looper's clock forward by set amounts and then reading the shown times. openTimerTab first
 * makes TimerService and StopwatchService bindable, using each service's own onBind binder. It
 * then starts MainActivity and taps the timer tab, so each test starts on the timer page with both
 * services reachable. Countdown text is compared exactly; stopwatch text is parsed by ms and
 * compared by near, within 100 ms. screen draws the window into a bitmap, saves it under
 * target/screens and returns it for pixel checks.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.stopwatch.ui.StopwatchFragment
import app.stopwatch.ui.lapButton
import app.stopwatch.ui.resetButton
import app.stopwatch.ui.startButton
import app.stopwatch.ui.stopButton
import app.stopwatch.ui.timeText
import com.google.android.material.appbar.MaterialToolbar
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timerchart.TimerChartFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timerchart.TimerChartViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.StopwatchService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.TimerService
import core.DateUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ui.timer.TimerFragment
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TimerStopwatchTest {

    /** The host's part of bindService: the bound service's ComponentName and its own onBind binder. */
    private fun bindable(type: Class<out Service>) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, type)
        // create() runs the service's onCreate first, so the binder comes from a fully created
        // service.
        val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
        // From then on, a bindService call with an equal intent connects with this component name
        // and binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), binder)
    }

    /**
     * Time moves only by the given amount, so a 10_500 ms idle means exactly 10.5 s of simulated
     * time for the timer.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun screen(activity: Activity, name: String): Bitmap {
        val view = activity.window.decorView
        // createBitmap rejects a zero size; setup has already laid out the decor view, at 720x1280
        // px for 360x640dp at xhdpi.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** Stopwatch text mm:ss.hh in milliseconds. */
    private fun ms(text: CharSequence): Long {
        // find!! throws if no mm:ss.hh text is present. Example: "01:02.35" gives 1*60_000 +
        // 2*1000 + 35*10 = 62_350.
        val (m, sec, h) = Regex("""(\d+):(\d+)\.(\d+)""").find(text)!!.destructured
        return m.toLong() * 60_000 + sec.toLong() * 1000 + h.toLong() * 10
    }

    /**
     * Allows 100 ms in either direction, which covers the hundredths shown and the looper's step
     * timing.
     */
    private fun near(expected: Long, actual: Long) = assertTrue("$actual ms, not about $expected", Math.abs(expected - actual) <= 100)

    private lateinit var main: MainActivity

    @Before
    fun openTimerTab() {
        bindable(TimerService::class.java)
        bindable(StopwatchService::class.java)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two seconds lets MainActivity's startup work settle before the tab is tapped.
        idle(2000)
        main.findViewById<View>(R.id.timerFragment).performClick()
        idle(1000)
    }

    @Test
    fun timerCountsDownPausesResetsAndFinishes() {
        val timer = main.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        val view = timer.binding
        // The pickers' binding is non-null once the timer page is up; the !! fails the test
        // otherwise.
        val pickers = timer.pickerBinding!!
        screen(main, "timer-idle")
        // 0:00:00: the code's own toast, the pickers stay
        view.timerStartButton.performClick()
        idle(100)
        assertEquals("Please set a time longer than zero", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view.timerPickerRow.visibility)
        // 0:01:05, 10 s later 56 s are left; pause holds it, resume goes on, reset returns to the pickers
        pickers.minutesPicker.value = 1
        pickers.secondsPicker.value = 5
        view.timerStartButton.performClick()
        idle(10_500)
        assertEquals("00:00:55", view.stopwatchTime.text.toString())
        screen(main, "timer-running")
        // Here the lap button pauses the countdown: 5 s later, the text is unchanged.
        view.stopwatchLapButton.performClick()
        idle(5_000)
        assertEquals("00:00:55", view.stopwatchTime.text.toString())
        // Resumed, 6_000 ms more takes 54_500 to 48_500, which shows as 49.
        view.stopwatchLapButton.performClick()
        idle(6_000)
        assertEquals("00:00:49", view.stopwatchTime.text.toString())
        view.timerResetButton.performClick()
        idle(100)
        assertEquals(View.VISIBLE, view.timerPickerRow.visibility)
        // After reset, the pickers come back and the dial is hidden.
        assertEquals(View.GONE, view.stopwatchDial.visibility)
        // 0:00:30 runs out: the finished controls ("Time is up", restart) come up
        pickers.minutesPicker.value = 0
        pickers.secondsPicker.value = 30
        view.timerStartButton.performClick()
        // 31 s passes the 30 s mark, so the countdown has reached zero.
        idle(31_000)
        assertEquals("00:00:00", view.stopwatchTime.text.toString())
        assertEquals(View.VISIBLE, view.timerFinishedControls.visibility)
        screen(main, "timer-finished")
        // restart runs the same 30 s again
        view.timerRestartButton.performClick()
        // 30_000 - 10_500 = 19_500, which rounds up to 20.
        idle(10_500)
        assertEquals("00:00:20", view.stopwatchTime.text.toString())
    }

    @Test
    fun timerLeftBeforeItsServiceConnectsIsUnbound() {
        // A separate activity, so the partly bound state checked below does not depend on the one
        // from @Before.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(2000)
        controller.get().findViewById<View>(R.id.timerFragment).performClick()
        // the main looper runs until the timer page is up, its service connection still on its way
        var timer: TimerFragment? = null
        // One task at a time, stopping as soon as a TimerFragment has a view; the service
        // connection arrives in a later task, so timerService is still null. If no page appears
        // within 1000 tasks, timer!! throws.
        for (i in 0 until 1000) {
            timer = controller.get().supportFragmentManager.fragments.filterIsInstance<TimerFragment>().firstOrNull { it.view != null }
            if (timer != null) break
            ShadowLooper.runMainLooperOneTask()
        }
        assertNull(timer!!.timerService)
        // the user leaves the app: the timer's connection goes with it
        controller.pause().stop().destroy()
        // The connection is gone from the bound list even though it never connected.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.contains(timer.serviceConnection))
    }

    /** The timer host's Stopwatch tab, clicked: the stopwatch page. */
    private fun openStopwatch(): StopwatchFragment {
        main.findViewById<View>(R.id.timerTabStopwatch).performClick()
        idle(500)
        return main.supportFragmentManager.fragments.filterIsInstance<StopwatchFragment>().first()
    }

    @Test
    fun stopwatchRecordsLapsAndSharesThem() {
        val stopwatch = openStopwatch()
        // The stopButton here is the share control, as the first check shows.
        val view = stopwatch.mBinding
        // share before any lap: the code's own toast
        view.stopButton.performClick()
        assertEquals("Record a lap first to share the lap list", ShadowToast.getTextOfLatestToast())
        view.startButton.performClick()
        idle(3_000)
        view.resetButton.performClick() // the lap button
        idle(2_000)
        view.resetButton.performClick()
        idle(1_500)
        view.resetButton.performClick()
        idle(500)
        view.startButton.performClick() // stop
        // The stopwatch ran 3_000 + 2_000 + 1_500 + 500 = 7_000 ms before it was stopped.
        near(7_000, ms(view.timeText.text))
        idle(100)
        screen(main, "stopwatch-laps")
        val shareButton = main.findViewById<View>(R.id.stopwatchShare)
        assertTrue(shareButton.isShown)
        shareButton.performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // per lap: the time since the previous lap, then the stopwatch time at the lap
        val laps = Regex("""Lap (\d):  (\S+)  (\S+)""").findAll(text).map { ms(it.groupValues[2]) to ms(it.groupValues[3]) }.toList()
        assertEquals(3, laps.size)
        listOf(3_000L, 2_000L, 1_500L).zip(laps).forEach { (length, lap) -> near(length, lap.first) }
        // The third lap's running time is the sum of the three lap lengths, about 6_500 ms.
        near(laps[0].first + laps[1].first + laps[2].first, laps[2].second)
        view.lapButton.performClick() // reset
        assertEquals("00:00.00", view.timeText.text.toString())
        // Reset clears the service's lap list, not only the text on screen.
        assertEquals(0, stopwatch.service!!.lapList.size)
        // The lap list redraws only after the looper runs, which is why the child count is read
        // after this.
        idle(100)
        assertEquals(0, main.findViewById<RecyclerView>(R.id.stopwatchLapList).childCount)
        screen(main, "stopwatch-reset")
    }

    @Test
    fun timerChartShowsWhatItsViewModelHolds() {
        val chart = TimerChartFragment()
        // commitNow adds the fragment at once, on top of the main layout.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, chart).commitNow()
        idle(500)
        val toolbar = chart.requireView().findViewById<MaterialToolbar>(R.id.timerChartToolbar)
        assertEquals("Timer history", toolbar.title.toString())
        val chartView = chart.requireView().findViewById<View>(R.id.textTimerChart)
        // With the fragment as owner, setting this list changes what the chart draws, as the pixel
        // checks below show.
        val model = ViewModelProvider(chart)[TimerChartViewModel::class.java]
        model.list.value = listOf(60_000L, 30_000L)
        idle(100)
        val bitmap = screen(main, "timer-chart")
        // The location is relative to the window, whose decor view is the bitmap's origin, so it
        // converts chart coordinates to bitmap pixels.
        val at = IntArray(2).also { chartView.getLocationInWindow(it) }
        val bar = Color.rgb(0x3F, 0x51, 0xB5)
        // first bar full height, second half height: both reach the bottom, only the first the top
        assertEquals(bar, bitmap.getPixel(at[0] + chartView.width / 4, at[1] + chartView.height - 2))
        assertEquals(bar, bitmap.getPixel(at[0] + chartView.width * 3 / 4, at[1] + chartView.height - 2))
        assertEquals(bar, bitmap.getPixel(at[0] + chartView.width / 4, at[1] + 2))
        // 30_000 is half of 60_000, so the second bar stops halfway up and leaves the top row
        // unpainted.
        assertTrue(bitmap.getPixel(at[0] + chartView.width * 3 / 4, at[1] + 2) != bar)
    }

    @Test
    fun timeTextRules() {
        // countdown: whole seconds rounded up, so a started 1:05 shows 1:05 until a full second has passed
        assertEquals("00:01:05", DateUtils.formatTime(65_000L))
        assertEquals("00:00:56", DateUtils.formatTime(55_001L))
        assertEquals("01:02:03", DateUtils.formatTime(3_723_000L))
        assertEquals("00:00:00", DateUtils.formatTime(-20L))
        // stopwatch: mm:ss.hh, hours in front once reached
        assertEquals("00:06.50", DateUtils.formatDuration(6_509L))
        assertEquals("01:00:00.00", DateUtils.formatDuration(3_600_000L))
    }

    @Test
    fun lapDifferenceLeavesOutStoppedTime() {
        val stopwatch = openStopwatch()
        val view = stopwatch.mBinding
        view.startButton.performClick()
        idle(2_000)
        view.resetButton.performClick() // lap at 2 s
        // The stopwatch is stopped for 4 s, so the second lap counts only the 1 s of running time
        // after the restart.
        view.startButton.performClick() // stop for 4 s
        idle(4_000)
        view.startButton.performClick()
        idle(1_000)
        view.resetButton.performClick() // lap at 3 s of stopwatch time
        // lapList labels hold each lap's length; lapTimes labels hold the stopwatch time at that
        // lap.
        val laps = stopwatch.service!!.lapList.map { ms(it.label) }
        val totals = stopwatch.service!!.lapTimes.map { ms(it.label) }
        near(2_000, laps[0])
        near(1_000, laps[1])
        // Checked exactly on the shown hundredths: the second total is the first total plus the
        // second lap, about 2_000 + 1_000 ms.
        assertEquals(totals[0] + laps[1], totals[1])
    }
}
