package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.MyApplication

object AppPrefs {

    /**
     * Built on first use of AppPrefs and throws if MyApplication.appContext is still null then;
     * the file is named after the package and private to the app.
     */
    @JvmField
    val prefs: SharedPreferences =
        with(MyApplication.appContext!!) {
            getSharedPreferences(packageName, Context.MODE_PRIVATE)
        }
    /** The same file, for Java callers and under the name other screens use. */
    @JvmStatic
    fun getPrefs(): SharedPreferences = prefs

    @JvmField
    val preferences: SharedPreferences = prefs

    // DarkMode Boolean
    @JvmStatic
    fun isDarkMode(): Boolean = prefs.getBoolean("darkMode", false)

    /**
     * Theme position 4 is used until one is stored.
     */
    @JvmStatic
    fun getThemePos(): Int = prefs.getInt("themePos", 4)

    // Check if user is paid
    @JvmStatic
    fun isPaid(): Boolean = prefs.getBoolean("ispaid", false)

    // Set paid status
    @JvmStatic
    fun setPaid(paidStatus: Boolean) {
        prefs.edit().putBoolean("ispaid", paidStatus).apply()
    }

    // The same values under the property/function names other screens use.
    val isDarkMode: Boolean
        @JvmName("isDarkModeValue") get() = isDarkMode()

    /** The chosen theme (settings option index); 4 = none chosen. */
    var themePos: Int
        @JvmName("themePosValue") get() = getThemePos()
        @JvmName("setThemePos") set(value) {
            prefs.edit().putInt("themePos", value).apply()
        }

    val themePosition: Int
        @JvmName("themePositionValue") get() = getThemePos()

    @JvmStatic
    fun getThemePosition(): Int = getThemePos()

    @JvmStatic
    fun getThemeIndex(): Int = getThemePos()
}
