/*
 * Builds the timer screen's view binding from R.layout.fragment_timer. It looks up each child view
 * by ID in a fixed order and passes the required ones to the FragmentTimerBinding constructor.
 * Some IDs are only checked for presence and then dropped, so the layout must still contain them
 * even though the binding keeps no reference to them. TimerFragment passes the shared INFLATE
 * instance to BindingFragment to create its binding.
 */
package ui.timer

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.ui.binding.ProfileBinding as FragmentTimerBinding

/**
 * Inflates [FragmentTimerBinding], failing with the resource name of the first missing view.
 */
public class TimerBindingInflater : (LayoutInflater) -> FragmentTimerBinding {

    override fun invoke(inflater: LayoutInflater): FragmentTimerBinding {
        // Inflated with no parent and attachToRoot false, so no parent layout params are applied
        // and the returned view is the layout's own root.
        val view = inflater.inflate(R.layout.fragment_timer, null, false)
        // id always holds the ID of the lookup in progress, so a failed lookup reports that exact
        // view; if timerLabel is absent, id is R.id.timerLabel at the break.
        var id = R.id.timerContent
        // The do-while(false) runs once as a labelled block: every failed lookup breaks out to the
        // throw, and only the complete path returns.
        missing@ do {
            // Presence-only check: the view must exist in the layout but is not passed to the
            // binding, as with every other if-null check below.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) break@missing
            id = R.id.timerStartButton
            val timerStartButton = ViewBindings.findChildViewById<FloatingActionButton>(view, id) ?: break@missing
            id = R.id.timerPickerRow
            val timerPickerRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.stopwatchLapHeader
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) break@missing
            id = R.id.stopwatchTopIconStart
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = R.id.stopwatchTopIconEnd
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = R.id.timerCloseIcon
            val timerCloseIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@missing
            id = R.id.timerLabel
            val timerLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.timerRestartText
            val timerRestartText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.alarm_empty_image
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = R.id.stopwatchStartIcon
            val stopwatchStartIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@missing
            id = R.id.timerResetIcon
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = R.id.timerRestartIcon
            val timerRestartIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@missing
            id = R.id.timerRunningControls
            val timerRunningControls = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break@missing
            id = R.id.timerIdleControls
            val timerIdleControls = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            // The root must be a RelativeLayout; any other root fails here with ClassCastException
            // rather than the missing-view error.
            val rootView = view as RelativeLayout
            id = R.id.stopwatchLapButton
            val stopwatchLapButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.stopwatchProgress
            val stopwatchProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@missing
            id = R.id.timerResetButton
            val timerResetButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.alarm_empty_text
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missing
            id = R.id.stopwatchTime
            val stopwatchTime = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.timerResetText
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missing
            id = R.id.timerStatus
            val timerStatus = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.timerFinishedControls
            val timerFinishedControls = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.stopwatchDial
            val stopwatchDial = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break@missing
            id = R.id.timerScroll
            if (ViewBindings.findChildViewById<ScrollView>(view, id) == null) break@missing
            id = R.id.timerRestartButton
            val timerRestartButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            // Arguments are positional, and several share a type such as LinearLayout, so a swap
            // here would still compile but bind the wrong widgets.
            return FragmentTimerBinding(
                rootView,
                timerStartButton,
                timerPickerRow,
                timerCloseIcon,
                timerLabel,
                timerRestartText,
                stopwatchStartIcon,
                timerRestartIcon,
                timerRunningControls,
                timerIdleControls,
                stopwatchLapButton,
                stopwatchProgress,
                timerResetButton,
                stopwatchTime,
                timerStatus,
                timerFinishedControls,
                stopwatchDial,
                timerRestartButton
            )
        } while (false)
        // getResourceName gives the fully qualified name of the missing ID for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    companion object {
        /**
         * Holds no state, and each invoke inflates a new tree, so one instance serves every
         * fragment.
         */
        val INFLATE : TimerBindingInflater = TimerBindingInflater()
    }
}
