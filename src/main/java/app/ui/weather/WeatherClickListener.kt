/*
 * Handles several buttons on the weather screen, choosing behavior by the action given at
 * construction. Action 0 shows an interstitial, 1 starts speech input, 2 clears the search box,
 * and 3 and 4 switch the list between cities and history. Any other value searches for the typed
 * text. Actions 3 and 4 mirror each other: the selected tab is styled for dark or light mode, the
 * other tab is reset to primary text with no background, and the adapter receives the matching
 * list and redraws every row.
 */
package app.ui.weather

import androidx.core.content.ContextCompat
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import app.common.AppUtils
import app.prefs.AppPrefs
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity

class WeatherClickListener(
    private val activity: WeatherActivity,
    private val action: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.showInterstitialAd()
            }

            1 -> {
                // Speech input starts only if some activity resolves the recognize-speech intent.
                // Otherwise a toast is shown. Any exception is swallowed, and the keyboard is
                // hidden in every case.
                try {
                    val packageManager = activity.packageManager
                    if (packageManager != null) {
                        val list = packageManager.queryIntentActivities(
                            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                            0
                        )
                        if (list != null && list.isNotEmpty()) {
                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak City")
                            // Request code 0 identifies this request when its result comes back to
                            // the activity.
                            activity.startActivityForResult(intent, 0)
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }
                AppUtils.hideKeyboard(activity)
            }

            2 -> {
                val binding = activity.binding
                // Empties the input and hides the clear button together.
                binding.searchInput.setText("")
                binding.clearButton.visibility = View.GONE
            }

            3 -> {
                val binding = activity.binding

                if (AppPrefs.isDarkMode) {
                    val color = ContextCompat.getColor(activity, R.color.white)
                    binding.citiesTab.setTextColor(color)
                    binding.citiesTab.setBackgroundResource(R.drawable.bg_weather_tab_dark)
                } else {
                    val color = ContextCompat.getColor(activity, R.color.weather_tab_selected_light)
                    binding.citiesTab.setTextColor(color)
                    binding.citiesTab.setBackgroundResource(R.drawable.shape_rounded_card)
                }

                val color = ContextCompat.getColor(activity, R.color.primary)

                binding.historyTab.setTextColor(color)
                // A resource id of 0 removes the background entirely.
                binding.historyTab.setBackgroundResource(0)

                val weatherAdapter = activity.weatherAdapter
                // The adapter is pointed at the activity's list itself, then notifyDataSetChanged
                // redraws all rows.
                weatherAdapter.items = activity.cityList
                weatherAdapter.notifyDataSetChanged()
            }

            4 -> {
                val binding = activity.binding

                if (AppPrefs.isDarkMode) {
                    val color = ContextCompat.getColor(activity, R.color.white)
                    binding.historyTab.setTextColor(color)
                    binding.historyTab.setBackgroundResource(R.drawable.bg_weather_tab_dark)
                } else {
                    val color = ContextCompat.getColor(activity, R.color.weather_tab_selected_light)
                    binding.historyTab.setTextColor(color)
                    binding.historyTab.setBackgroundResource(R.drawable.shape_rounded_card)
                }

                val color = ContextCompat.getColor(activity, R.color.primary)

                binding.citiesTab.setTextColor(color)
                binding.citiesTab.setBackgroundResource(0)
                val weatherAdapter = activity.weatherAdapter
                weatherAdapter.items = activity.historyList
                // Same refresh as in action 3, but with the history list.
                weatherAdapter.notifyDataSetChanged()
            }

            else -> {
                val binding = activity.binding
                // Empty input does nothing. Whitespace-only input still triggers a search, since
                // only the length is checked.
                if (binding.searchInput.text.toString().length > 0) {
                    activity.searchLocation(activity.binding.searchInput.text.toString())
                    AppUtils.hideKeyboard(activity)
                }
            }
        }

    }
}
