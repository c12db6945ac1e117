package listeners

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import alarm.util.AlarmUtils
import app.prefs.AppPrefs
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity

/**
 * Applies the language picked on the language screen (kind 0): stores its name under "Settings1"
 * (the key the screen reads back), switches the app's locale to its code and closes the screen;
 * kind 1 (apply from the splash) does the same but leaves the screen to go on to Premium.
 */
class LanguageRunnable(private val activity: LanguageActivity, private val kind: Int) : Runnable {
    override fun run() {
        val code = activity.languageCode
        val language = AlarmUtils.getLanguages().find { it.code == code }
        if (language != null) {
            AppPrefs.prefs.edit(true) { putString("Settings1", language.name) }
        }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
        if (kind == 0) activity.finish()
    }
}
