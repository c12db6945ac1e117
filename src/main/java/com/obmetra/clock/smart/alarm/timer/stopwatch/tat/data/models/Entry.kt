/*
 * Holds a title, summary and link, any of which may be null.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models

data class Entry(
    val title: String?,
    val summary: String?,
    val link: String?
)
