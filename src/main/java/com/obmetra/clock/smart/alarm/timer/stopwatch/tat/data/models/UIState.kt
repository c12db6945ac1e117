/*
 * Wraps a result as Loading, as Success carrying data or as Error carrying a message, and leaves
 * the unset field null.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models

sealed class UIState<T>(
    val data: T? = null,
    val error: String? = null
) {
    class Loading<T> : UIState<T>()
    class Success<T>(data: T) : UIState<T>(data)
    class Error<T>(error: String) : UIState<T>(error = error)
}
