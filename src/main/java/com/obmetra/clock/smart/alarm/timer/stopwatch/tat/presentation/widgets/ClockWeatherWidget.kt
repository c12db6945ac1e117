/*
 * Draws every instance of this widget and opens the main screen when a click broadcast arrives.
 * onUpdate ignores the ids it is handed, asks the manager for all ids bound to this provider, and
 * pushes the views built by WidgetRenderer.render(context) to each one. onReceive lets the base
 * class dispatch the standard widget broadcasts first, then starts MainActivity in a new task when
 * the action matches the click action.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import widgetrender.WidgetRenderer

class ClockWeatherWidget : AppWidgetProvider() {


    private var widgetRenderer: WidgetRenderer? = null

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.d("devuser_widget", "onUpdate: ")


        val widgetComponent = ComponentName(context, ClockWeatherWidget::class.java)
        // All ids registered for this provider are used, so widgets missing from appWidgetIds are
        // redrawn too; an empty array draws nothing.
        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

        for (widgetId in widgetIds) {
            widgetRenderer = WidgetRenderer()

            Log.d("devuser_widget", "redrawWidgetFromData: ")
            // The field was just assigned, so the let block always runs and the views come from
            // render called on the class, not on the instance.
            appWidgetManager.updateAppWidget(widgetId, widgetRenderer?.let {
                WidgetRenderer.render(
                    context
                )
            })

        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }


    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive runs first so update, delete and disable broadcasts still reach onUpdate
        // and the other callbacks.
        super.onReceive(context, intent)
        if (intent.action == "com.example.widget.ACTION_WIDGET_CLICK") {
            val intent = Intent(context, MainActivity::class.java)
            // A receiver context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
