/*
 * On the keyboard's search action, runs the weather activity's location search with the current
 * input text and hides the keyboard. It returns true only in that case, so any other editor action
 * keeps its default handling.
 */
package app.ui.weather

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity

class SearchEditorActionListener(private val activity: WeatherActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            activity.searchLocation(activity.binding.searchInput.text.toString())
            AppUtils.hideKeyboard(activity)
            handled = true
        }

        return handled
    }
}
