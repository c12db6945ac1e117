/*
 * Exercises the app's weather views under Robolectric against the weather server that
 * `weather.server` points to, with ServerGeocoder answering geocoding from the same server. setUp
 * grants both location permissions and marks the active network as having internet. Each test then
 * places the device, either as a last known location before launch or as a simulated fix after the
 * activity has had time to listen, and starts the screen. waitFor then polls while real time
 * passes, so replies produced on other threads reach the views. Some tests also save PNG captures.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.weather

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import weatherserver.WeatherServer
import java.io.File

/**
 * The weather screen and the weather cards of after-ring, home, city details
 * and the widget configure screen, answered by the weather-server stand-in that
 * `weather.server` names. The device is online and has granted location access.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ServerGeocoder::class])
class WeatherTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Matches the whole text only: a signed integer directly followed by the ℃ sign, such as "21℃"
     * or "-3℃", so "21 ℃" fails.
     */
    private val degrees = Regex("-?\\d+\u2103")

    @Before
    fun setUp() {
        WeatherServer.start()
        // Without these grants the app's location-reading paths would not run, and no device
        // location would reach the screens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets NET_CAPABILITY_INTERNET, so app code that checks
        // NetworkCapabilities treats the device as online.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @Test
    fun weatherScreenShowsTheDeviceLocationsWeatherAndForecast() {
        // Set before any activity is built, so the screen finds this fix as soon as it asks for
        // the last known location.
        placeDeviceAt(48.8566, 2.3522)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_weather, 0)
        // The short idle lets the menu action finish and record its startActivity call before the
        // queue is read.
        idle(200)
        // Drains started intents until one targets WeatherActivity; the sequence ends at null, so
        // first() throws if none matched.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WeatherActivity::class.java.name }
        // Robolectric records the start but does not launch it, so the test builds the activity
        // from the captured intent to keep its extras.
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, opened).setup().get()
        waitFor { activity.weatherAdapter.itemCount > 0 }
        val b = activity.binding
        // The trailing space is part of the expected text; the "Paris, FR" part comes from
        // ServerGeocoder's locality and country fields.
        assertEquals("Paris, FR ", b.addressText.text.toString())
        assertEquals("PARIS, FR", b.locationText.text.toString())
        assertTrue(b.celsiusText.text.toString(), b.celsiusText.text.matches(Regex("-?\\d+\u00b0 C")))
        assertTrue(b.conditionText.text.isNotEmpty() && b.windText.text.endsWith(" m/s"))
        // The exact count depends on the server's forecast reply for this place.
        assertEquals(40, activity.weatherAdapter.itemCount)
        screen(activity, "weather-location")
        b.locationButton.performClick()
        // The daily view is accepted with either 4 or 5 entries.
        assertTrue(activity.weatherAdapter.itemCount in 4..5)
        screen(activity, "weather-daily")
    }

    @Test
    fun weatherScreenShowsATypedCityAndIgnoresAnEmptyOrUnknownOne() {
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        val b = activity.binding
        // A refresh with an empty field comes first; it must not fail or replace the later Tokyo
        // result.
        b.refreshButton.performClick()
        b.searchInput.setText("Tokyo")
        b.refreshButton.performClick()
        waitFor { b.locationText.text.toString() == "TOKYO, JP" && activity.weatherAdapter.itemCount > 0 }
        screen(activity, "weather-city")
        b.clearButton.performClick()
        b.searchInput.setText("Atlantis")
        b.refreshButton.performClick()
        // A fixed idle is used because nothing is expected to change, so there is no condition to
        // wait for.
        idle(1000)
        assertEquals("TOKYO, JP", b.locationText.text.toString())
        // An unknown city neither replaces the shown place nor raises a toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weatherScreenTellsWhenNoWeatherCame() {
        val server = System.getProperty("weather.server")
        // Nothing listens on port 1 of the loopback, so both weather requests and ServerGeocoder
        // lookups fail, since each reads the property on every call.
        System.setProperty("weather.server", "http://127.0.0.1:1")
        try {
            placeDeviceAt(51.5074, -0.1278)
            Robolectric.buildActivity(WeatherActivity::class.java).setup()
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Failed to get weather data, please try again", ShadowToast.getTextOfLatestToast())
        } finally {
            // Restored in finally, so later tests in the same JVM reach the server again even if
            // an assertion failed.
            System.setProperty("weather.server", server)
        }
    }

    @Test
    fun afterRingShowsTheWeatherWhereTheDeviceIs() {
        placeDeviceAt(52.52, 13.405)
        val intent = Intent().putExtra("id", 1).putExtra("fromAlarm", true)
        val activity = Robolectric.buildActivity(AfterRingActivity::class.java, intent).setup().get()
        waitFor { activity.binding.weatherContent.text.isNotEmpty() }
        assertTrue(activity.binding.weatherContent.text.toString(),
            activity.binding.weatherContent.text.matches(Regex("BERLIN, DE  -?\\d+\u00b0 C  [a-z ]+")))
    }

    @Test
    fun cityDetailsShowTheCitysWeather() {
        // Sent as sticky, so a connectivity receiver that the details screen registers later still
        // receives it on registration.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Coordinates are passed as strings, the form CountryDetailsActivity reads them in.
        val intent = Intent().putExtra("lat", "37.56").putExtra("lng", "126.99").putExtra("country", "South Korea").putExtra("city", "Seoul")
        val activity = Robolectric.buildActivity(CountryDetailsActivity::class.java, intent).setup().get()
        waitFor { activity.weatherModel != null }
        assertEquals("Seoul", activity.weatherModel!!.name)
        // the condition's icon comes from the server (the layout's own is a vector)
        waitFor { activity.findViewById<ImageView>(R.id.weatherIcon).drawable is BitmapDrawable }
        screen(activity, "details-Seoul")
        assertTrue(text(activity, R.id.temperature).matches(degrees))
        assertTrue(text(activity, R.id.humidity).endsWith("%") && text(activity, R.id.weatherDescription).isNotEmpty())
    }

    @Test
    fun homeCardShowsTheWeatherWhereTheDeviceIs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The idle gives the activity time to register for location updates; simulateLocation only
        // notifies listeners that are already registered.
        idle(1000)
        shadowOf(locationManager).simulateLocation(location(40.7128, -74.006))
        waitFor { text(activity, R.id.homeTemperature).matches(degrees) }
        waitFor { text(activity, R.id.homeAddress) == "New York, US" }
    }

    @Test
    fun widgetConfigureScreenShowsTheWeatherWhereTheDeviceIs() {
        val intent = Intent().putExtra("appWidgetId", 23).putExtra("FromApp", true)
        val activity = Robolectric.buildActivity(ClockWeatherWidgetConfigureActivity::class.java, intent).setup().get()
        idle(1000)
        shadowOf(locationManager).simulateLocation(location(-33.8688, 151.2093))
        waitFor { text(activity, R.id.widgetFirstText).matches(degrees) }
        waitFor { text(activity, R.id.widgetTitle) == "Sydney, AU" }
        assertTrue(text(activity, R.id.widgetSecondText).endsWith(" (AU)"))
    }

    /**
     * The time is non-zero because Location.isComplete() reports false for a fix whose time is 0.
     */
    private fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = 1
    }

    private fun placeDeviceAt(latitude: Double, longitude: Double) =
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(latitude, longitude))

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Runs the main looper while the stand-in answers on its own threads, until [done] (at most 15 s). */
    private fun waitFor(done: () -> Boolean) {
        // Checks before each idle, so a condition that is already true returns at once; otherwise
        // 300 rounds × 50 ms allow about 15 s of sleeping.
        repeat(300) {
            if (done()) return
            idle(50)
        }
        throw AssertionError("timed out")
    }

    private fun idle(millis: Long) {
        // Sleeping first lets the server's threads answer; idling then runs the callbacks they
        // posted, which the paused main looper holds until then.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Writes what the user sees to target/screens/NAME.png. */
    private fun screen(activity: Activity, name: String) {
        // Runs any pending layout and draw work so the capture shows the current state.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // Bitmap.createBitmap throws if the decor view has not been laid out and its width or
        // height is 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
