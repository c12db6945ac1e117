package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.MyApplication

object AppPrefs {

    /**
     * Built on first use of AppPrefs and throws if MyApplication.appContext is still null then;
     * the file is named after the package and private to the app.
     */
    val prefs: SharedPreferences =
        with(MyApplication.appContext!!) {
            getSharedPreferences(packageName, Context.MODE_PRIVATE)
        }
    // DarkMode Boolean
    fun isDarkMode(): Boolean = prefs.getBoolean("darkMode", false)

    /**
     * Theme position 4 is used until one is stored.
     */
    fun getThemePos(): Int = prefs.getInt("themePos", 4)

    // Check if user is paid
    fun isPaid(): Boolean = prefs.getBoolean("ispaid", false)

    // Set paid status
    fun setPaid(paidStatus: Boolean) {
        prefs.edit().putBoolean("ispaid", paidStatus).apply()
    }
}
