/*
 * Binds a root ViewGroup and one child view for several layouts. layoutVariant tells getRoot()
 * whether to cast the root to LinearLayout (variants 0 and 1) or to ConstraintLayout (variants 2,
 * 3 and any other value). bind() builds variant 1 around a caller-supplied LinearLayout by finding
 * its ProgressBar, and getProgress() reads that view back.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ProgressBar;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

public final class TimePickerBinding implements ViewBinding {
    public final ViewGroup rootGroup;

    public final View timePicker;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * The variant comes first in the parameter list; timePicker accepts any View, such as the
     * ProgressBar that bind() passes.
     */
    public TimePickerBinding(int variant, View timePicker, ViewGroup rootGroup) {
        layoutVariant = variant;
        this.rootGroup = rootGroup;
        this.timePicker = timePicker;
    }

    /**
     * Variant 3: stores the ConstraintLayout root and the TimePicker; getRoot() reaches this root
     * through its default branch.
     */
    public TimePickerBinding(ConstraintLayout rootGroup, TextView firstView, TextView secondView,
        TimePicker
        timePicker) {
        layoutVariant = 3;
        this.rootGroup = rootGroup;
        this.timePicker = timePicker;
    }
    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0: {
                return (LinearLayout) rootGroup;
            }
            case 1: {
                return (LinearLayout) rootGroup;
            }
            case 2: {
                return (ConstraintLayout) rootGroup;
            }
            default: {
                return (ConstraintLayout) rootGroup;
            }
        }
    }

    /** Variant 1, the paging footer (R.layout.layout_progress_bar): a LinearLayout around a ProgressBar. */
    public static TimePickerBinding bind(LinearLayout root) {
        // The root already exists, so only the ProgressBar is looked up; a null result throws
        // NullPointerException naming the id.
        int id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(root, id);
        if (progress != null) {
            return new TimePickerBinding(1, progress, root);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** Variant 1: the progress bar of the paging footer. */
    public ProgressBar getProgress() { return (ProgressBar) timePicker; }
}
