/*
 * Handles the configuration screen's click actions, chosen by the action code given at
 * construction. Code 0 saves the setup. When started from the app, it asks the launcher to pin a
 * new widget. When started by the widget host, it renders and updates that widget and returns its
 * id as the result. Either way the activity then finishes. Code 1 re-runs initViews, and any other
 * code shares the shown weather text.
 */
package clockwidget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidget
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import widgetrender.WidgetRenderer

class WidgetClickListener(
    private val activity: ClockWeatherWidgetConfigureActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // UiStateCollector attaches code 0 to leftGroup after a successful load.
        when (action) {

            // -----------------------------------------
            // ACTION 0 → Save & Finish Configuration
            // -----------------------------------------
            0 -> {
                Log.d("dev_widget", "## widgetSetup")
                activity.apply{
                    // fromApp picks the flow; pinning needs API 26 and launcher support, otherwise
                    // a toast explains and the screen still finishes.
                    if (fromApp) {
                        // Android 8+ pinning flow
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val appWidgetManager = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
                            val myProvider = ComponentName(this, ClockWeatherWidget::class.java)

                            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                                val pinnedWidgetCallbackIntent = Intent(
                                    this,
                                    ClockWeatherWidgetConfigureActivity::class.java
                                )
                                // The callback reopens this screen. FLAG_MUTABLE lets the launcher
                                // add the new widget's EXTRA_APPWIDGET_ID. FLAG_UPDATE_CURRENT
                                // swaps the extras of an existing pending intent that uses request
                                // code 0.
                                val successCallback = PendingIntent.getActivity(
                                    this,
                                    0,
                                    pinnedWidgetCallbackIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                )
                                // With no options bundle, only the provider and the callback are
                                // sent to the launcher.
                                appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                            } else {
                                Toast.makeText(
                                    this,
                                    "Pinning widgets not supported on this device",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(this, "Manual widget addition required for Android below O", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // ---- launched by the widget host ----
                        intent.extras?.let {
                            // The widget id is kept in retryCount. A missing key gives
                            // INVALID_APPWIDGET_ID, while null extras leave retryCount unchanged.
                            // updatedViews below is null when the activity has no renderer.
                            retryCount = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                        }
                        // Re-render the widget
                        val updatedViews = widgetRenderer?.let { WidgetRenderer.render(context) }

                        // Update the widget
                        AppWidgetManager.getInstance(context)
                            .updateAppWidget(retryCount, updatedViews)

                        val resultValue = Intent().apply {
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, retryCount)
                        }
                        // Returning RESULT_OK with the same id tells the host the configuration
                        // succeeded; a widget host discards a widget whose configure activity
                        // finishes without RESULT_OK.
                        setResult(Activity.RESULT_OK, resultValue)
                    }
                    // finish runs on every code 0 path, including the two unsupported-pinning
                    // toasts.
                    finish()
                }
            }

            // -----------------------------------------
            // ACTION 1 → Re-initialise Views
            // -----------------------------------------
            1 -> {
                activity.apply{
                    initViews()
                }
            }

            // -----------------------------------------
            // OTHER ACTIONS → Share Current Weather Text
            // -----------------------------------------
            else -> {
                activity.apply{
                try {

                    // Text is read from the views at click time, so it reflects the last state
                    // shown.
                    val temperature = binding.firstView.text.toString()
                    val date = binding.secondView.text.toString()
                    val timezone = binding.thirdView.text.toString()
                    val address = binding.titleView.text.toString()

                    // Build final share text
                    val shareText =
                        "    World Clock Smart Alarm \n" +
                                " Temperature : " + temperature + "\n" +
                                " Date : " + date + "\n" +
                                " Time Zone : " + timezone + "\n" +
                                " Address : " + address

                    // Share Intent
                    val sendIntent = Intent().apply {
                        // Inside this apply, action and type resolve to the Intent's properties,
                        // not to this listener's action code.
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }

                    // The send intent is started directly, with no chooser; a missing handler or
                    // any other exception is swallowed by the catch.
                    startActivity(sendIntent)

                } catch (_: Exception) {
                }
                }
            }

        }
    }
}
