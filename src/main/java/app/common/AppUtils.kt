package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import model.ClockTheme
import model.Reminder
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers and the process-wide flags the screens share.
 *
 * [locationGranted] is the "paid / no ads" flag (set by the billing code when a purchase is owned).
 */
object AppUtils {
    /** Paid flag: true once the premium purchase is owned; ads stay hidden while it is set. */
    @JvmField
    var locationGranted: Boolean = false

    /** True while the timer runs. */
    @JvmField
    var timerRunning: Boolean = false

    /** True while the stopwatch runs. */
    @JvmField
    var stopwatchRunning: Boolean = false

    @JvmField
    var adsEnabled: Boolean = false

    @JvmField
    var adShown: Boolean = false

    @JvmField
    var adRequested: Boolean = false

    @JvmField
    var isSplashPending: Boolean = true

    @JvmField
    var isPermissionGranted: Boolean = false

    @JvmField
    var isFromNotification: Boolean = false

    @JvmField
    var debugBuild: Boolean = false

    /** Index of the clock theme the next AnalogClock built draws with (home clock pager). */
    @JvmField
    var themeIndex: Int = 0

    /** The city whose details screen is open. */
    @JvmField
    var selectedCountry: CountryTable? = null

    /** The reminder handed from the reminder list to the add/edit screen. */
    @JvmField
    var selectedReminder: Reminder? = null

    /** Posts true when the premium toolbar item was tapped. */
    @JvmField
    val premiumClicked: MutableLiveData<Boolean> = MutableLiveData()

    /** The timer screen resets when this becomes true. */
    @JvmField
    val resetTimerEvent: MutableLiveData<Boolean> = MutableLiveData()

    /** The stopwatch screen observes this; false after a stopwatch reset. */
    @JvmField
    val stopwatchReset: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Where the weather requests go. Null keeps the URLs as written; a value such as
     * "http://127.0.0.1:8080" replaces their scheme and host. Read from the system property
     * "weather.server" at each request, so a server started later (tests, README) is used.
     */
    val weatherServer: String? get() = System.getProperty("weather.server")

    /** The "appid" sent with each weather request (empty: none is sent). */
    @JvmField
    var weatherApiKey: String = System.getProperty("weather.appid") ?: ""

    /** The app's background themes, in the order the theme picker shows them. */
    private val themes: List<ClockTheme> = listOf(
        ClockTheme(1, R.drawable.theme_bg_1, R.drawable.theme_preview_1, R.color.theme_color_1),
        ClockTheme(2, R.drawable.theme_bg_2, R.drawable.theme_preview_2, R.color.theme_color_2),
        ClockTheme(3, R.drawable.theme_bg_3, R.drawable.theme_preview_3, R.color.theme_color_3),
        ClockTheme(4, R.drawable.theme_bg_4, R.drawable.theme_preview_4, R.color.theme_color_4),
        ClockTheme(5, R.drawable.theme_bg_5, R.drawable.theme_preview_5, R.color.theme_color_5),
        ClockTheme(6, R.drawable.theme_bg_6, R.drawable.theme_preview_6, R.color.theme_color_6),
        ClockTheme(7, R.drawable.theme_bg_7, R.drawable.theme_preview_7, R.color.theme_color_7),
        ClockTheme(8, R.drawable.theme_bg_8, R.drawable.theme_preview_8, R.color.theme_color_8),
        ClockTheme(9, R.drawable.theme_bg_9, R.drawable.theme_preview_9, R.color.theme_color_9),
        ClockTheme(10, R.drawable.theme_bg_10, R.drawable.theme_preview_10, R.color.theme_color_10),
    )

    /** The themes the home clock pager pages through. */
    @JvmField
    val wallpaperThemes: List<ClockTheme> = themes

    /** The background themes; AppPrefs' theme position indexes this list. */
    @JvmStatic
    fun getSettingOptions(context: Context): List<ClockTheme> = ArrayList(themes)

    @JvmStatic
    fun getThemes(context: Context): List<ClockTheme> = ArrayList(themes)

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Resolves a colour theme attribute of [context]'s theme to a colour value. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        hideKeyboard(activity, view)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the system settings page of this app. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationGranted(context: Context): Boolean = hasLocationPermission(context)

    /** Unix time in seconds → local clock time, e.g. "06:42 AM". */
    @JvmStatic
    fun formatUnixTime(seconds: Int): String =
        SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(seconds * 1000L))

    /** Unix time in seconds (sunrise / sunset of the details screen) → "hh:mm a". */
    @JvmStatic
    fun formatSecondsTime(seconds: Number): String =
        SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(seconds.toLong() * 1000L))

    /**
     * GETs [urlFormat] filled with [lat] and [lon] and parses the answer as JSON. Null when the
     * request fails or the answer is not a JSON object.
     */
    @JvmStatic
    fun fetchWeather(urlFormat: String, lat: String?, lon: String?): JSONObject? {
        var connection: HttpURLConnection? = null
        return try {
            var address = String.format(Locale.US, urlFormat, lat, lon)
            if (weatherApiKey.isNotEmpty()) address += "&appid=" + Uri.encode(weatherApiKey)
            val server = weatherServer
            if (!server.isNullOrEmpty()) {
                val hostEnd = address.indexOf('/', address.indexOf("://") + 3)
                address = server.trimEnd('/') + address.substring(hostEnd)
            }
            connection = URL(address).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            val text = BufferedReader(InputStreamReader(connection.inputStream)).use { it.readText() }
            JSONObject(text)
        } catch (e: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }
}
