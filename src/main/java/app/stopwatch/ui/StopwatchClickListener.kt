/*
 * Handles two stopwatch buttons, chosen by the private kind that each public constructor fixes
 * through its argument order. Kind 0 records a lap by appending a Lap (time since the previous
 * lap) and a LapTime (current clock value) to the service's lists. It then points RecordAdapter's
 * static lists at those service lists and refreshes the list view, creating the adapter on the
 * first lap. Kind 1 toggles between running and stopped using StopwatchState.isRunning, swapping
 * the visible groups, the icon and the progress tint before calling the service's stop or start.
 * AppUtils.stopwatchRunning is updated alongside those changes.
 */
package app.stopwatch.ui

import android.view.View
import app.common.AppUtils
import countrypicker.RecordAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.state.StopwatchState
import app.model.Lap
import app.model.LapTime
import app.ui.binding.HomeScreenBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import androidx.core.graphics.drawable.DrawableCompat
import util.TimeFormat
import java.util.ArrayList

class StopwatchClickListener private constructor(
    private val kind: Int,
    private val fragment: StopwatchFragment,
    private val binding: HomeScreenBinding
) : View.OnClickListener {

    /**
     * Binding first gives kind 0, the lap button.
     */
    constructor(binding: HomeScreenBinding, fragment: StopwatchFragment) : this(0, fragment, binding)

    /**
     * Fragment first gives kind 1, the start/stop button.
     */
    constructor(fragment: StopwatchFragment, binding: HomeScreenBinding) : this(1, fragment, binding)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                AppUtils.stopwatchRunning = true
                binding.rightGroup.visibility = View.VISIBLE
                val service = fragment.service
                if (service != null) {
                    // The lists are created lazily on the first lap. Because lastLapStart starts
                    // at 0, the first Lap's duration equals the full clock value: with now() at
                    // 5000, both rows format 5000.
                    if (service.lapList == null) {
                        service.lapList = ArrayList()
                        service.lapTimes = ArrayList()
                        service.lastLapStart = 0L
                    }

                    val dur = Lap().apply { label = TimeFormat.formatUnixTime(service.clock.now() - service.lastLapStart) }
                    service.lapList.add(dur)

                    val time = LapTime().apply { label = TimeFormat.formatUnixTime(service.clock.now()) }
                    service.lapTimes.add(time)

                    // Set after both rows are added, so the next lap measures from here. Each
                    // now() is a separate call, so the three readings can differ slightly.
                    service.lastLapStart = service.clock.now()
                }

                val adapter = fragment.lapAdapter
                val listView = binding.listView as RecyclerView

                if (adapter != null) {
                    val svc = fragment.service
                    if (svc != null) {
                        // These assign the service's own list objects, so the adapter and the
                        // share listener read the same rows.
                        RecordAdapter.titles = svc.lapList
                        RecordAdapter.descriptions = svc.lapTimes
                    }
                    adapter.notifyDataSetChanged()
                    // Scrolls to the newest row; with 3 laps it scrolls to index 2.
                    listView.scrollToPosition(fragment.service!!.lapList.size - 1)
                } else if (fragment.service != null) {
                    // The first time through there is no adapter yet, so one is built on the
                    // service lists and attached; no scroll happens in this branch.
                    fragment.lapAdapter = RecordAdapter(
                        fragment.requireActivity(),
                        fragment.service!!.lapList,
                        fragment.service!!.lapTimes
                    )
                    listView.adapter = fragment.lapAdapter
                }

                listView.visibility = View.VISIBLE
            }

            else -> {
                // requireActivity throws IllegalStateException when the fragment is detached,
                // before any state below changes.
                fragment.requireActivity()
                // While the stopwatch runs this click stops it, otherwise it starts it.
                if (StopwatchState.isRunning) {
                    StopwatchState.isRunning = false
                    binding.leftGroup.visibility = View.GONE
                    // The share and reset actions appear only when laps exist. INVISIBLE keeps
                    // their layout space, while GONE on the left group removes it.
                    val laps = RecordAdapter.titles
                    if (laps != null && laps.isNotEmpty()) {
                        binding.actionsGroup.visibility = View.VISIBLE
                    } else {
                        binding.actionsGroup.visibility = View.INVISIBLE
                    }
                    binding.startIcon.setImageResource(R.drawable.ic_stopwatch_play)
                    DrawableCompat.setTint(
                        binding.progressBar.progressDrawable,
                        ContextCompat.getColor(fragment.requireActivity(), R.color.color_button_play)
                    )
                    // The UI has already switched to stopped; the flag is cleared before stop, and
                    // any exception from stop is swallowed.
                    try {
                        AppUtils.stopwatchRunning = false
                        fragment.service?.stop()
                    } catch (_: Exception) {}
                } else {
                    binding.leftGroup.visibility = View.VISIBLE
                    binding.thirdView.visibility = View.VISIBLE
                    binding.actionsGroup.visibility = View.GONE
                    // The running flag flips before start is called, so the UI shows running even
                    // if start throws.
                    StopwatchState.isRunning = true
                    DrawableCompat.setTint(
                        binding.progressBar.progressDrawable,
                        AppUtils.getThemeColor(fragment.requireContext(), R.attr.rebrandRed)
                    )
                    binding.startIcon.setImageResource(R.drawable.ic_stopwatch_stop)
                    try {
                        AppUtils.stopwatchRunning = true
                        fragment.service?.start()
                    } catch (_: Exception) {}
                }
            }
        }
    }
}
