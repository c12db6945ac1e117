/*
 * A click listener for the stopwatch screen whose behaviour depends on kind. Any nonzero kind just
 * calls resetStopwatch on the fragment. Kind 0 reads the laps held in RecordAdapter's static
 * titles and descriptions and builds a plain-text report in the fragment's currentLabel. It then
 * prefixes a header with the current local time and sends the text through an ACTION_SEND intent.
 * When there are no laps it shows a toast instead.
 */
package app.stopwatch.ui

import android.content.Intent
import android.view.View
import app.common.AppUtils
import app.model.Lap
import app.model.LapTime
import countrypicker.RecordAdapter
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import java.util.Calendar

class ShareLapsClickListener(private val fragment: StopwatchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            if (kind != 0) {
                resetStopwatch()
                return
            }
            val laps = RecordAdapter.titles
            if (laps != null && laps.isNotEmpty()) {
                try {
                    val totalLaps = if (RecordAdapter.titles != null && RecordAdapter.titles.isNotEmpty()) {
                        // The row count comes from the service's lap list, not from titles; a null
                        // service throws here, and the outer catch ends the click without sharing.
                        service?.lapList!!.size
                    } else 0

                    // idx starts at -1 and is incremented before use, so the first row reads index
                    // 0 and the number printed after the lap label also starts at 0.
                    var idx = -1
                    currentLabel = ""
                    var remaining = totalLaps
                    while (remaining > 0) {
                        remaining--
                        idx++
                        try {
                            val lapNum = getString(R.string.strLapNumber) + " " + idx + ": "
                            val lapName = (RecordAdapter.titles[idx] as Lap).label
                            val lapDuration = (RecordAdapter.descriptions[idx] as LapTime).label
                            // Each row is number, name and duration, ended by a newline. If an
                            // index is missing from titles or descriptions, or an element has
                            // another type, the inner catch skips only that row.
                            currentLabel += "$lapNum $lapName  $lapDuration\n"
                        } catch (ex: Exception) {
                            // skip
                        }
                    }

                    val cal = Calendar.getInstance()
                    val year = cal[Calendar.YEAR].toString()
                    // Calendar.MONTH is zero-based, so one is added. No field is zero-padded, so
                    // month 3 and minute 7 appear as "3" and "7".
                    val month = (cal[Calendar.MONTH] + 1).toString()
                    val day = cal[Calendar.DAY_OF_MONTH].toString()
                    val hour = cal[Calendar.HOUR_OF_DAY].toString()
                    val minute = cal[Calendar.MINUTE].toString()
                    val second = cal[Calendar.SECOND].toString()
                    val date = "$year-$month-$day-$hour-$minute-$second"
                    // The header goes in front only after all rows are built, so the rows keep
                    // their order below it.
                    currentLabel = "World Clock Smart Alarm\nLap List($date)\nLaps   Difference   Timer\n$currentLabel"

                    val shareIntent = Intent()
                    shareIntent.setAction(Intent.ACTION_SEND)
                    shareIntent.setType("text/plain")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, currentLabel)
                    // Any failure to start an activity, such as no app handling ACTION_SEND, is
                    // swallowed by the outer catch.
                    startActivity(shareIntent)
                } catch (ex: Exception) {
                    // ignore
                }
            } else {
                // Reached when titles is null or empty.
                AppUtils.showToast(requireActivity(), getString(R.string.strPress10LapsTime))
            }
        }
    }
}
