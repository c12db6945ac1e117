/*
 * Robolectric tests drive the wallpaper tab, the set-wallpaper and clock-picker screens, the
 * congrats screen, the live wallpaper services, the theme screen and the clock-weather widget the
 * way a user and the system would. The helpers build on one another: wallpaperTab opens the main
 * screen, pick taps a grid card and builds the set-wallpaper screen from the intent it started,
 * and setWallpaper returns the chooser intent that frame then runs as a wallpaper engine on an
 * ImageReader surface. Nearly every click is followed by idle(), so the posted work it causes runs
 * before the next lookup; the view holders the helpers fetch exist only after that layout. Saved
 * screenshots go to target/screens.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.media.ImageReader
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextClock
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.clock.ClockCatalog
import app.prefs.AppPrefs
import app.common.AppUtils
import com.android.internal.view.BaseSurfaceHolder
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.theme_activity.ThemeActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.analog_fragment.components.AnalogClockOneService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity.CongratsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.digital_fragment.components.DigitalClockService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity.JustClockActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidget
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** Jobs 21-24: the wallpaper tab, the live wallpapers, the themes and the clock-weather widget. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WallpapersTest {

    /**
     * The Robolectric application, used for resources, system services and the component names the
     * assertions expect.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper by one second three times, so work posted by work that was itself
     * posted (a page switch, then its layout) also runs.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    /** The activity [from] started last for [target], skipping others (permission requests). */
    private fun started(from: Activity, target: Class<*>): Intent? {
        // Drains the started-activity queue in order and drops every intent that does not match,
        // so a later call never sees them. It returns the first match, or null once the queue is
        // empty.
        while (true) {
            val intent = shadowOf(from).nextStartedActivity ?: return null
            if (intent.component?.className == target.name) return intent
        }
    }

    /** The clock at [position] of the page the pager shows (the card a tap lands on). */
    private fun gridItem(pager: ViewPager2, position: Int): View {
        // ViewPager2's first child is its internal RecyclerView. The current page's holder exists
        // only after layout, so the !! fails the test if idle() has not run first.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        // Position counts in the page's own clockGrid adapter; the watchLayout inside the card is
        // the view that takes the tap.
        return page.findViewById<RecyclerView>(R.id.clockGrid).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById(R.id.watchLayout)
    }

    /** The wallpaper tab of the main screen, as the bottom navigation opens it. */
    private fun wallpaperTab(): MainActivity {
        // setup() takes the activity through create, start, resume and visible, and idle() then
        // lets its posted work run before the bottom navigation is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.wallpaperFragment).performClick()
        idle()
        return main
    }

    /** Taps the clock at [position] of tab [tab] and opens the set-wallpaper screen it starts. */
    private fun pick(main: MainActivity, tab: Int, position: Int): Pair<Intent, SetWallpaperActivity> {
        // The tab click switches the pager's page first, so gridItem reads the grid of the page
        // that tab shows.
        main.findViewById<View>(tab).performClick()
        idle()
        gridItem(main.findViewById(R.id.wallpaperPager), position).performClick()
        idle()
        // Any other activity started before SetWallpaperActivity (a permission request, for
        // example) is discarded by started(), and the !! fails the test if the tap started nothing
        // matching.
        val intent = started(main, SetWallpaperActivity::class.java)!!
        // The screen is built from the very intent the tap produced, so it gets the clockId and
        // clockType extras the grid put there.
        return intent to Robolectric.buildActivity(SetWallpaperActivity::class.java, intent).setup().get().also { idle() }
    }

    /** "Set wallpaper", then the dialog's Set: the live-wallpaper chooser the screen launches. */
    private fun setWallpaper(set: SetWallpaperActivity): Intent {
        set.findViewById<View>(R.id.setWallpaperAction).performClick()
        idle()
        // The latest dialog is the one the Set wallpaper click just opened; its wallpaper_info_ok
        // button launches the chooser.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wallpaper_info_ok).performClick()
        idle()
        // This consumes the intent started for result, which later receiveResult calls answer.
        return shadowOf(set).nextStartedActivityForResult.intent
    }

    /**
     * The key is the string value of WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT; the result
     * is null when the chooser carries no component.
     */
    private fun chosenService(chooser: Intent): ComponentName? =
        chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")

    /**
     * Walks from the grid to the live wallpaper chooser, through a cancelled chooser, a clock
     * change in the picker and an accepted chooser, to the congrats screen.
     */
    @Test
    fun wallpaperTabOpensAClockAndSetsItAsLiveWallpaper() {
        val main = wallpaperTab()
        val pager = main.findViewById<ViewPager2>(R.id.wallpaperPager)
        // two clocks of each grid: the tab switches the page, a tap opens that clock
        for ((tab, page, type) in listOf(
            Triple(R.id.wallpaperTabSecond, 1, "Digital"), Triple(R.id.wallpaperTabThird, 2, "Digital"),
            Triple(R.id.wallpaperTabFirst, 0, "Analog"),
        )) {
            // Grid positions 0 and 1 are expected to carry clockId 1 and 2, on both digital pages
            // and on the analog page, which is visited last.
            for (position in 0..1) {
                val (intent, _) = pick(main, tab, position)
                assertEquals(page, pager.currentItem)
                assertEquals(position + 1, intent.getIntExtra("clockId", -1))
                assertEquals(type, intent.getStringExtra("clockType"))
            }
        }
        // Analog position 1 is clock 2, and the chooser is expected to name AnalogClockOneService.
        val (_, set) = pick(main, R.id.wallpaperTabFirst, 1)
        var chooser = setWallpaper(set)
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.action)
        assertEquals(ComponentName(app, AnalogClockOneService::class.java), chosenService(chooser))
        // the user backs out of the system chooser: nothing follows
        shadowOf(set).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        idle()
        // A cancelled chooser must start no CongratsActivity; started() returns null once the
        // queue holds none.
        assertNull(started(set, CongratsActivity::class.java))

        // another clock from the clock picker: its digital page, third clock
        set.findViewById<View>(R.id.setWallpaperChangeClock).performClick()
        idle()
        // The picker is started for result, so its answer has to be delivered back by hand below.
        val pickIntent = shadowOf(set).nextStartedActivityForResult.intent
        assertEquals(JustClockActivity::class.java.name, pickIntent.component!!.className)
        val just = Robolectric.buildActivity(JustClockActivity::class.java, pickIntent).setup().get()
        idle()
        // justClock_74 switches the picker to its digital page; justClock_174 is that picker's
        // ViewPager2, and grid position 2 is clock 3.
        just.findViewById<View>(R.id.justClock_74).performClick()
        idle()
        gridItem(just.findViewById(R.id.justClock_174), 2).performClick()
        idle()
        // The picker finishes itself after the tap. Its result code and intent are forwarded to
        // the set screen, as the system would deliver them.
        assertTrue(just.isFinishing)
        shadowOf(set).receiveResult(pickIntent, shadowOf(just).resultCode, shadowOf(just).resultIntent)
        idle()

        chooser = setWallpaper(set)
        assertEquals(ComponentName(app, DigitalClockService::class.java), chosenService(chooser))
        // RESULT_OK is the case that starts the congrats screen. It must carry clock 3 of type
        // Digital, and the set screen must finish.
        shadowOf(set).receiveResult(chooser, Activity.RESULT_OK, null)
        idle()
        val congrats = started(set, CongratsActivity::class.java)!!
        assertEquals(3, congrats.getIntExtra("clockId", -1))
        assertEquals("Digital", congrats.getStringExtra("clockType"))
        assertTrue(set.isFinishing)
        val shown = Robolectric.buildActivity(CongratsActivity::class.java, congrats).setup().get()
        val picture = shown.findViewById<android.widget.ImageView>(R.id.congrats_198)
        // The picture loads asynchronously, so this polls up to 50 times at 100 ms (about 5 s of
        // real time). It does not fail on timeout; the screenshot is taken anyway.
        for (i in 0 until 50) { if (picture.drawable != null) break; Thread.sleep(100); idle() }
        val view = shown.window.decorView
        png(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }, "congrats")
        // the picture, the chosen clock, the grid and back, each on the 640 dp screen
        for (id in listOf(R.id.congrats_198, R.id.congrats_1db, R.id.congrats_2ef, R.id.congrats_1d2)) {
            // Each part must have a height and end inside the window. At 640 dp on xhdpi the
            // window is 1280 px tall, so a part at y 1100 that is 200 px high would fail.
            val part = shown.findViewById<View>(id)
            val at = IntArray(2).also { part.getLocationInWindow(it) }
            assertTrue(part.height > 0 && at[1] + part.height <= view.height)
        }
    }

    /**
     * Paths are relative to the working directory and an existing file is overwritten; PNG is
     * lossless, so the quality of 100 has no effect.
     */
    private fun png(bitmap: Bitmap, name: String) {
        java.io.File("target/screens").mkdirs()
        java.io.File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The host's part: a surface of the screen's size. */
    private fun screenSurface() = app.resources.displayMetrics.let { ImageReader.newInstance(it.widthPixels, it.heightPixels, PixelFormat.RGBA_8888, 2) }

    /** The host's part: the surface behind the engine's holder, drawing allowed. */
    private fun hold(engine: android.service.wallpaper.WallpaperService.Engine, reader: ImageReader): BaseSurfaceHolder {
        // No window manager supplies a surface here, so the ImageReader's surface is put straight
        // into the holder and sized to the reader. The engine's mDrawingAllowed field is set by
        // reflection before any engine callback runs.
        val holder = engine.surfaceHolder as BaseSurfaceHolder
        holder.mSurface = reader.surface
        holder.setSurfaceFrameSize(reader.width, reader.height)
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true)
        return holder
    }

    /** Runs the service the chooser names as the system does and returns the frame its engine draws. */
    private fun frame(chooser: Intent): Bitmap {
        // The service class comes from the chooser's component name, so this runs whichever
        // service the set screen chose.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(chosenService(chooser)!!.className) as Class<android.service.wallpaper.WallpaperService>
        val service = Robolectric.buildService(type).create().get()
        val engine = service.onCreateEngine()
        val reader = screenSurface()
        val holder = hold(engine, reader)
        // The calls follow the system's order: create, surface created, then visible. The one
        // second of looper time lets the engine's posted drawing reach the reader.
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)
        engine.onVisibilityChanged(true)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The bitmap width is rowStride / pixelStride; for a 720 px wide screen with 4-byte pixels
        // and unpadded rows, 2880 / 4 = 720. Padded rows would make it wider.
        val frame = reader.acquireNextImage().use {
            val plane = it.planes[0]
            Bitmap.createBitmap(plane.rowStride / plane.pixelStride, it.height, Bitmap.Config.ARGB_8888)
                .apply { copyPixelsFromBuffer(plane.buffer) }
        }
        // Teardown runs in the reverse order of setup, and the reader is closed last.
        engine.onVisibilityChanged(false)
        engine.onSurfaceDestroyed(holder)
        engine.onDestroy()
        reader.close()
        return frame
    }

    /**
     * Samples the wallpaper drawable at half its width and an eighth of its height. The
     * comparisons with the frame hold only where the picture is one colour over both sample
     * points. A drawable that is not a BitmapDrawable fails the cast.
     */
    private fun wallpaperColor(number: Int): Int {
        val id = app.resources.getIdentifier("wallpaper_$number", "drawable", app.packageName)
        val picture = (ContextCompat.getDrawable(app, id) as android.graphics.drawable.BitmapDrawable).bitmap
        return picture.getPixel(picture.width / 2, picture.height / 8)
    }

    /**
     * Renders the analog and digital services from real choosers and checks wallpaper, clock and
     * time pixels in the frames they draw.
     */
    @Test
    fun liveWallpapersDrawTheWallpaperAndTheClock() {
        val main = wallpaperTab()
        // analog clock 3 over wallpaper 3
        var frame = frame(setWallpaper(pick(main, R.id.wallpaperTabFirst, 2).second))
        png(frame, "analog-wallpaper")
        // Sampled at height / 16 (80 px of 1280), above the clock.
        assertEquals(wallpaperColor(3), frame.getPixel(frame.width / 2, frame.height / 16))
        // the clock in the middle: its dial and hands, and the white centre pin
        assertEquals(0xFFFFFFFF.toInt(), frame.getPixel(frame.width / 2, frame.height / 2))
        // the dial's ring (theme 3's green) left of the centre, never under a hand
        assertEquals(0xFFAFCC3D.toInt(), frame.getPixel(frame.width / 5 + 4, frame.height / 2))
        // digital clock 2 over wallpaper 2
        frame = frame(setWallpaper(pick(main, R.id.wallpaperTabSecond, 1).second))
        // Sampled at height - height / 16, 1200 px of 1280, below the time.
        assertEquals(wallpaperColor(2), frame.getPixel(frame.width / 2, frame.height - frame.height / 16))
        // the time, in white, in the upper third
        var white = 0
        // Every second pixel of the top third: 360 columns times 213 rows, about 76,700 samples,
        // of which more than 100 must be pure white.
        for (x in 0 until frame.width step 2) for (y in 0 until frame.height / 3 step 2)
            if (frame.getPixel(x, y) == 0xFFFFFFFF.toInt()) white++
        assertTrue(white > 100)
    }

    @Test
    fun digitalWallpaperStartedBeforeAnythingIsPickedKeepsItsSurface() {
        // a fresh process, as after a reboot: no wallpaper and no clock picked in the app yet
        ClockCatalog.clockCount = 0
        ClockCatalog.selectedIndex = 0
        val engine = Robolectric.buildService(DigitalClockService::class.java).create().get().onCreateEngine()
        val reader = screenSurface()
        var posted = 0
        // Each image is closed as soon as it arrives. The reader holds at most 2 images, and
        // acquiring more without closing throws, which would stall the count.
        reader.setOnImageAvailableListener({ it.acquireNextImage()?.close(); posted++ }, Handler(Looper.getMainLooper()))
        val holder = hold(engine, reader)
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)
        engine.onVisibilityChanged(true)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // nothing to draw, yet each frame goes back to the screen and the surface stays usable
        assertTrue(holder.surface.isValid)
        // At least 4 frames in three seconds of looper time means drawing keeps going even with
        // nothing to show.
        assertTrue("$posted frames", posted >= 4)
        engine.onDestroy()
        reader.close()
    }

    /**
     * Position 0 maps to theme_bg_1. The !! fails if that GradientDrawable has no solid colour.
     */
    private fun themeColor(position: Int): Int =
        (ContextCompat.getDrawable(app, app.resources.getIdentifier("theme_bg_${position + 1}", "drawable", app.packageName))
            as GradientDrawable).color!!.defaultColor

    /** The colour at the top right corner of the set-wallpaper screen (its background). */
    private fun screenBackground(): Int {
        // The clock is fixed to analog 1, so only the saved theme changes what the corner pixel
        // shows.
        val intent = Intent(app, SetWallpaperActivity::class.java).putExtra("clockId", 1).putExtra("clockType", "Analog")
        val screen = Robolectric.buildActivity(SetWallpaperActivity::class.java, intent).setup().get()
        idle()
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The point 4 px in from the top right corner is taken to be background, not content.
        return bitmap.getPixel(view.width - 4, 4)
    }

    private fun pickTheme(position: Int, apply: Boolean): ThemeActivity {
        val screen = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        idle()
        // The item click only selects a theme. theme_341 then applies it and justClock_1ce closes
        // the screen, and both must finish it.
        screen.findViewById<RecyclerView>(R.id.congrats_2ef).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        screen.findViewById<View>(if (apply) R.id.theme_341 else R.id.justClock_1ce).performClick()
        assertTrue(screen.isFinishing)
        return screen
    }

    /**
     * Checks that a theme left with the close button is not saved, while an applied theme is
     * stored and colours the set-wallpaper screen.
     */
    @Test
    fun themePickedAndAppliedIsSavedAndScreensFollowIt() {
        val before = AppPrefs.getThemePos()
        // picked but left with the close button: nothing is saved
        pickTheme(2, apply = false)
        assertEquals(before, AppPrefs.getThemePos())
        // Positions 1 and 7 map to theme_bg_2 and theme_bg_8.
        for (position in listOf(1, 7)) {
            pickTheme(position, apply = true)
            assertEquals(position, AppPrefs.getThemePos())
            assertEquals(themeColor(position), screenBackground())
        }
    }

    /**
     * With location and network granted, the configure screen shows each place's weather, shares
     * it and saves, and a placed widget then shows the last temperature and the time.
     */
    @Test
    fun widgetShowsTimeAndWeatherAndTheConfigureScreenPinsAndShares() {
        // the device: location allowed, online
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability, so the screen sees the device as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // opened from the app (home's details button) for two places: the place's weather, share, Save
        val fromApp = Intent(app, ClockWeatherWidgetConfigureActivity::class.java).putExtra("appWidgetId", 23).putExtra("FromApp", true)
        var shown = ""
        // Pinning is supported only for the second place (latitude 10.0), so the first Save must
        // show the unsupported-pinning toast.
        for ((lat, lon) in listOf(48.85 to 2.35, 10.0 to -3.7)) {
            // the first launcher cannot pin widgets: the code's own message
            widgets.setRequestPinAppWidgetSupported(lat == 10.0)
            val screen = Robolectric.buildActivity(ClockWeatherWidgetConfigureActivity::class.java, fromApp).setup().get()
            idle()
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
            // Polls up to about 5 s for a temperature ending in ℃. The next line requires it to
            // differ from the previous place's text, which is "" on the first round.
            for (i in 0 until 50) { if (screen.binding.firstView.text.endsWith("℃")) break; Thread.sleep(100); idle() }
            assertNotEquals(shown, screen.binding.firstView.text.toString())
            shown = screen.binding.firstView.text.toString()
            screen.binding.rightGroup.performClick()
            // The share button starts an intent whose EXTRA_TEXT must quote the temperature shown.
            assertTrue(shadowOf(screen).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Temperature : $shown"))
            screen.binding.leftGroup.performClick()
            assertTrue(screen.isFinishing)
            if (lat != 10.0) assertEquals("Pinning widgets not supported on this device", ShadowToast.getTextOfLatestToast())
        }
        // After both rounds the manager must hold exactly one id for ClockWeatherWidget.
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, ClockWeatherWidget::class.java)).size)

        // the home screen places the widget: onUpdate fills it with the time and the weather held
        val id = widgets.createWidget(ClockWeatherWidget::class.java, R.layout.widget_clock_weather)
        // createWidget runs the provider's update, so the view must show the temperature seen last
        // and a 24-hour HH:mm clock.
        val view = widgets.getViewFor(id)
        assertEquals(shown, view.findViewById<TextView>(R.id.widgetTemperature).text.toString())
        assertEquals("HH:mm", view.findViewById<TextClock>(R.id.widgetTime).format24Hour.toString())
    }
}
