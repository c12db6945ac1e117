/*
 * Shows the stopwatch screen and keeps it in step with a bound StopwatchService. onCreateView
 * inflates the layout, checks that every required child view exists and builds mBinding.
 * onViewCreated then binds the service, observes two LiveData sources and wires the buttons. The
 * service field feeds refresh (live time), resetStopwatch (clears laps and zeroes the timer) and
 * stopTimer (stops counting and unbinds). Both reset and stop also write the shared StopwatchState
 * flags, and the extension properties at the end give the binding's generic fields the names this
 * code uses.
 */
package app.stopwatch.ui

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.listener.Refreshable
import app.state.StopwatchState
import service.TimerBaseService
import app.ui.binding.HomeScreenBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.StopwatchService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel
import core.DateUtils
import countrypicker.RecordAdapter
import androidx.core.graphics.drawable.DrawableCompat
import session.SessionServiceConnection

class StopwatchFragment : Fragment(), Refreshable {
    /**
     * Stays null until something assigns it, so every method that uses it checks for null first
     * and does nothing to the service when it is absent.
     */
    var service: TimerBaseService? = null
    var lapAdapter: RecordAdapter? = null
    var serviceConnection: SessionServiceConnection? = null
    /**
     * Set only when onCreateView finds every required view, so onViewCreated and the other methods
     * depend on onCreateView having returned normally.
     */
    lateinit var mBinding: HomeScreenBinding
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other fragments
     * of that activity get.
     */
    lateinit var viewModel: SharedViewModel
    var currentLabel: String? = null

    override fun onDestroy() {
        // Stops and unbinds before the base teardown. If onPause already unbound, the second
        // unbind fails inside stopTimer's catch and is ignored.
        stopTimer()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops counting, resets the shown time to zero and unbinds, so the
        // stopwatch does not keep running while paused.
        stopTimer()
    }

    override fun onStop() {
        super.onStop()
        // Written to the activity-scoped model, so observers outside this fragment see that it is
        // no longer visible.
        activityViewModel().isActive.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before bindService below, because the bind call needs this connection object.
        serviceConnection = SessionServiceConnection(this, 1)
        viewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // Observing with viewLifecycleOwner removes both observers when the view is destroyed,
        // even though the fragment itself may live on.
        viewModel.stopwatchEvent.observe(viewLifecycleOwner, Observer(ViewModelCallback(this, 0)))
        requireContext()
        StopwatchState.resetRequests.observe(viewLifecycleOwner, Observer(ViewModelCallback(this, 1)))
        // BIND_AUTO_CREATE starts StopwatchService if it is not already running, so binding alone
        // brings it up.
        requireContext().bindService(
            Intent(requireContext(), StopwatchService::class.java),
            serviceConnection as ServiceConnection,
            Context.BIND_AUTO_CREATE
        )
        val binding = mBinding
        // Starting state: time at zero, lap list hidden, and reset and lap INVISIBLE rather than
        // GONE, so they keep their space in the layout.
        binding.timeText.text = DateUtils.formatDuration(0L)
        // Reverse layout together with stackFromEnd puts the newest laps in view at the
        // bottom-anchored end of the list.
        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        manager.stackFromEnd = true
        binding.lapList.layoutManager = manager
        binding.lapList.visibility = View.GONE
        binding.resetButton.visibility = View.INVISIBLE
        binding.lapButton.visibility = View.INVISIBLE
        binding.resetButton.setOnClickListener(StopwatchClickListener(binding, this))
        binding.stopButton.setOnClickListener(ShareLapsClickListener(this, 0))
        binding.lapButton.setOnClickListener(ShareLapsClickListener(this, 1))
        binding.startButton.setOnClickListener(StopwatchClickListener(this, binding))
    }

    /**
     * Returns the same activity-scoped instance as viewModel each time, because the provider is
     * keyed by the activity.
     */
    fun activityViewModel(): SharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

    fun resetStopwatch() {
        val binding = mBinding
        // The whole reset runs in one try, so an exception at any step skips the remaining steps
        // silently.
        try {
            StopwatchState.isStarted = false
            binding.stopButton.visibility = View.GONE
            binding.pausedLayout.visibility = View.GONE
            binding.resetButton.visibility = View.INVISIBLE
            binding.lapButton.visibility = View.INVISIBLE
            StopwatchState.isRunning = false
            binding.startIcon.setImageResource(R.drawable.ic_stopwatch_play)
            DrawableCompat.setTint(binding.progressBar.progressDrawable, AppUtils.getColor(requireContext(), R.color.color_button_play))
            // Counting pauses before the lap data and timer fields are cleared, so no tick writes
            // into them mid-reset.
            service?.pauseCounting()
            val lapService = service
            if (lapService != null) {
                lapService.lapList?.clear()
                lapService.lapTimes?.clear()
                lapService.lastLapStart = 0L
            }
            // Redraws the lap list only after the service's lists have been emptied, so the
            // adapter sees zero items.
            lapAdapter?.notifyDataSetChanged()
            val timerService = service
            if (timerService != null) {
                val timer = timerService.stopwatch
                // Sets state to 1 and zeroes every timing field, leaving the stopwatch with no
                // start time, pause time or elapsed time.
                timer.state = 1
                timer.startTime = 0L
                timer.pauseStart = 0L
                timer.pausedDuration = 0L
                timer.elapsed = 0L
            }
            binding.timeText.text = DateUtils.formatDuration(0L)
        } catch (e: Exception) {
            // Reset failures are ignored
        }
    }

    /**
     * Called for each display update; formats the service stopwatch's current elapsedTime() and
     * leaves the text unchanged while no service is set.
     */
    override fun refresh() {
        val current = service
        if (current != null) {
            mBinding.timeText.text = DateUtils.formatDuration(current.stopwatch.elapsedTime())
        }
    }

    fun stopTimer() {
        val current = service
        if (current != null) {
            // The steps run in order inside one try. If stopCounting or stopForeground throws, the
            // flag, text reset and unbind are all skipped.
            try {
                current.stopCounting()
                // Passing true removes the foreground notification as well.
                current.stopForeground(true)
                StopwatchState.isRunning = false
                mBinding.timeText.text = DateUtils.formatDuration(0L)
                val connection = serviceConnection
                if (connection != null) {
                    requireContext().unbindService(connection)
                }
            } catch (e: Exception) {
                // Stopping or unbinding may fail when the service is already gone
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the lookups below must all succeed before the view is
        // returned.
        val view = inflater.inflate(2131624037, container, false)
        // Id of the required view being looked up, reported if it is missing
        var missingId = 2131427340
        // Each lookup first stores its id in missingId, and the first null leaves the run block.
        // For example, if the third lookup returns null, missingId holds the id stored just before
        // it, and that id is reported below.
        run {
            val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427340) ?: return@run
            missingId = 2131427424
            ViewBindings.findChildViewById<LinearLayout>(view, 2131427424) ?: return@run
            missingId = 2131427455
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427455) ?: return@run
            missingId = 2131427456
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427456) ?: return@run
            missingId = 2131427480
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131427480) ?: return@run
            missingId = 2131427540
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131427540) ?: return@run
            missingId = 2131427623
            ViewBindings.findChildViewById<TextView>(view, 2131427623) ?: return@run
            missingId = 2131427767
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427767) ?: return@run
            missingId = 2131427768
            val iconView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427768) ?: return@run
            missingId = 2131427770
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427770) ?: return@run
            missingId = 2131427771
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427771) ?: return@run
            missingId = 2131427812
            val controlLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427812) ?: return@run
            missingId = 2131427814
            ViewBindings.findChildViewById<TextView>(view, 2131427814) ?: return@run
            missingId = 2131427818
            val optionsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427818) ?: return@run
            missingId = 2131427823
            ViewBindings.findChildViewById<NestedScrollView>(view, 2131427823) ?: return@run
            missingId = 2131427841
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131427841) ?: return@run
            // The root is cast directly, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view error.
            val rootLayout = view as ConstraintLayout
            missingId = 2131428035
            val resetLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428035) ?: return@run
            missingId = 2131428063
            val progressView = ViewBindings.findChildViewById<ProgressBar>(view, 2131428063) ?: return@run
            missingId = 2131428095
            val startLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428095) ?: return@run
            missingId = 2131428290
            val timeView = ViewBindings.findChildViewById<TextView>(view, 2131428290) ?: return@run
            missingId = 2131428271
            ViewBindings.findChildViewById<TextView>(view, 2131428271) ?: return@run
            missingId = 2131428273
            ViewBindings.findChildViewById<TextView>(view, 2131428273) ?: return@run
            missingId = 2131428274
            ViewBindings.findChildViewById<TextView>(view, 2131428274) ?: return@run
            missingId = 2131428308
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131428308) ?: return@run
            missingId = 2131428313
            ViewBindings.findChildViewById<TextView>(view, 2131428313) ?: return@run
            // Built only after all lookups have passed. Several looked-up views only prove they
            // exist and are not passed in.
            mBinding = HomeScreenBinding(
                rootLayout, headerLayout, iconView, controlLayout,
                optionsLayout, listView, resetLayout, progressView, startLayout,
                timeView
            )
            // Returning here exits onCreateView itself, so the code after the run block runs only
            // when a lookup failed.
            return rootLayout
        }
        // Converts the stored numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * The stopwatch screen's views under the names the stopwatch code uses, read from the layout-3
 * HomeScreenBinding that StopwatchFragment builds (fragment_stopwatch):
 * titleView = time, listView = laps, thirdView = lap button (inside leftGroup), secondView = reset
 * (the actions group), rightGroup = share, iconView = start/stop button, firstView = its icon,
 * fourthView = progress ring.
 */
val HomeScreenBinding.timeText: TextView get() = titleView
/**
 * Cast on each access; it throws ClassCastException if listView is not a RecyclerView.
 */
val HomeScreenBinding.lapList: RecyclerView get() = listView as RecyclerView
val HomeScreenBinding.resetButton: View get() = thirdView
val HomeScreenBinding.lapButton: View get() = secondView
/**
 * Returns the same view as lapButton, so changing the visibility of either one changes both.
 */
val HomeScreenBinding.actionsGroup: View get() = secondView
val HomeScreenBinding.stopButton: View get() = rightGroup
val HomeScreenBinding.startButton: View get() = iconView
/**
 * The cast runs on every access and fails if firstView is not an ImageView.
 */
val HomeScreenBinding.startIcon: ImageView get() = firstView as ImageView
val HomeScreenBinding.progressBar: ProgressBar get() = fourthView as ProgressBar
/**
 * Looked up from rootGroup on every access instead of being stored in the binding.
 */
val HomeScreenBinding.pausedLayout: View get() = rootGroup.findViewById(R.id.stopwatchPaused)
