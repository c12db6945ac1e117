package app.details.flow

import com.google.android.material.textview.MaterialTextView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import java.util.Calendar
import java.util.TimeZone

class ClockTicker(private val activity: CountryDetailsActivity, private val timeOffset: Long) : Runnable {
    override fun run() {
        val binding = activity.binding
        // Obtain the current time in the GMT timezone
        val gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // This value is in whole seconds since the epoch, and timeOffset is added in seconds.
        val currentUtcTimeSeconds = gmtCalendar.timeInMillis / 1000

        // Apply the time offset to the current UTC time
        val adjustedTimeSeconds = currentUtcTimeSeconds + timeOffset

        // Calculate the hours, minutes, and seconds from the adjusted time
        val hours = (adjustedTimeSeconds / 3600) % 24
        val minutes = (adjustedTimeSeconds / 60) % 60
        val seconds = adjustedTimeSeconds % 60

        // Format the time in "HH:mm:ss" format using String.format
        val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)

        // Update the MaterialTextView with the formatted time
        (binding.subtitleView as MaterialTextView).text = formattedTime

        // Schedule the next update after 1 second
        activity.handler.postDelayed(activity.clockTicker!!, 1000L)
    }
}
