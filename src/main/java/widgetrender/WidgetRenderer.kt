package widgetrender

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidget

/**
 * Builds the clock-weather widget's RemoteViews (R.layout.widget_clock_weather) from the latest
 * [WidgetState]. A state handed in through [pendingState] is stored, so widgets drawn later (or
 * after the process restarts) show the same data. A tap on the widget sends ACTION_WIDGET_CLICK to
 * ClockWeatherWidget, which opens the app.
 */
class WidgetRenderer {
    companion object {
        const val ACTION_WIDGET_CLICK = "com.example.widget.ACTION_WIDGET_CLICK"
        private const val PREFS = "clock_weather_widget"

        /** The state the configure screen loaded last; stored on the next [render]. */
        @JvmStatic
        var pendingState: WidgetState? = null

        @JvmStatic
        fun render(context: Context): RemoteViews {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            pendingState?.let { state ->
                prefs.edit()
                    .putString("temperature", state.temperature?.toString())
                    .putString("date", state.date?.toString())
                    .putString("address", state.address?.toString())
                    .putString("title", state.title?.toString())
                    .apply()
            }
            val views = RemoteViews(context.packageName, R.layout.widget_clock_weather)
            views.setTextViewText(R.id.widgetTemperature, prefs.getString("temperature", "") ?: "")
            views.setTextViewText(R.id.widgetDate, prefs.getString("date", "") ?: "")
            views.setTextViewText(R.id.widgetAddress, prefs.getString("address", "") ?: "")
            views.setTextViewText(R.id.widgetTitle, prefs.getString("title", "") ?: "")
            val click = Intent(context, ClockWeatherWidget::class.java).setAction(ACTION_WIDGET_CLICK)
            views.setOnClickPendingIntent(
                R.id.widgetRoot,
                PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            return views
        }
    }
}
