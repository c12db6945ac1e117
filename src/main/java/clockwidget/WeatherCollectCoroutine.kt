/*
 * Suspends while the home view model's UI state flow is collected, handing each state to
 * UiStateCollector.
 */
package clockwidget

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity

suspend fun WeatherCollectCoroutine(activity: ClockWeatherWidgetConfigureActivity) {
    activity._homeViewModel.value.uiStateFlow
        .collect(UiStateCollector(activity))
}
