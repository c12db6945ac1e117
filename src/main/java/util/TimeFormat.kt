package util

import core.DateUtils

/** Formats stopwatch lap values (milliseconds of stopwatch time). */
object TimeFormat {
    @JvmStatic
    fun formatUnixTime(millis: Long): String = DateUtils.formatDuration(millis)
}
