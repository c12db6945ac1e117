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

    /**
     * The layout is inflated without a parent, so its root keeps no parent layout params.
     */
    override fun invoke(inflater: LayoutInflater): FragmentTimerBinding {
        val view = inflater.inflate(R.layout.fragment_timer, null, false)
        // The id variable always holds the id being looked up, so the exception after the loop
        // names the view that was missing.
        var id = 2131427343
        // This loop runs once. It only gives each lookup a single place to jump out to when a view
        // is missing.
        missing@ do {
            // Checks that do not keep the view still make inflation fail when that view is absent
            // from the layout.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) break@missing
            id = 2131427418
            val actionButton = ViewBindings.findChildViewById<FloatingActionButton>(view, id) ?: break@missing
            id = 2131427421
            val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = 2131427424
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) break@missing
            id = 2131427455
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = 2131427456
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = 2131427507
            val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@missing
            id = 2131427573
            val nameView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = 2131427637
            val emailView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = 2131427750
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = 2131427768
            val coverImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@missing
            id = 2131427769
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break@missing
            id = 2131427772
            val badgeImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@missing
            id = 2131427824
            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break@missing
            id = 2131427825
            val firstSection = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            // The root must be a RelativeLayout. Any other root type fails with a
            // ClassCastException rather than the missing-view exception.
            val rootView = view as RelativeLayout
            id = 2131428035
            val secondSection = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = 2131428063
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@missing
            id = 2131428093
            val thirdSection = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = 2131428267
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missing
            id = 2131428290
            val bioView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = 2131428272
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missing
            id = 2131428279
            val statusView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = 2131428306
            val fourthSection = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = 2131428308
            val footerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break@missing
            id = 2131428317
            if (ViewBindings.findChildViewById<ScrollView>(view, id) == null) break@missing
            id = 2131428395
            val lastSection = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            // The order of these arguments must match the constructor parameters of
            // FragmentTimerBinding.
            return FragmentTimerBinding(
                rootView,
                actionButton,
                firstRow,
                avatarImage,
                nameView,
                emailView,
                coverImage,
                badgeImage,
                headerLayout,
                firstSection,
                secondSection,
                progressBar,
                thirdSection,
                bioView,
                statusView,
                fourthSection,
                footerLayout,
                lastSection
            )
        } while (false)
        // This is reached only after a break, and the message gives the resource name of the last
        // id tried.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    companion object {
        /**
         * The inflater holds no state, so one shared instance serves every fragment.
         */
        val INFLATE : TimerBindingInflater = TimerBindingInflater()
    }
}
