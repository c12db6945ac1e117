/*
 * Holds the views of one layout with a RelativeLayout root and seventeen children, all set once by
 * a single constructor and exposed as public final fields. Nothing here inflates or looks up
 * views, so a caller must find each child and pass it in the constructor's parameter order.
 * getRoot() returns rootLayout directly, with no variant switch or cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final FloatingActionButton timerStartButton;

    public final LinearLayout timerPickerRow;

    public final ShapeableImageView timerCloseIcon;

    public final TextView timerLabel;

    public final TextView timerRestartText;

    public final ShapeableImageView stopwatchStartIcon;
    public final ShapeableImageView timerRestartIcon;
    public final RelativeLayout timerRunningControls;

    public final LinearLayout timerIdleControls;
    public final LinearLayout stopwatchLapButton;
    public final ProgressBar stopwatchProgress;
    public final LinearLayout timerResetButton;
    public final TextView stopwatchTime;
    public final TextView timerStatus;
    public final LinearLayout timerFinishedControls;
    public final RelativeLayout stopwatchDial;
    public final LinearLayout timerRestartButton;
    /**
     * Each argument is stored in the field of the same name. Several parameters share a type (six
     * LinearLayouts, four TextViews, three ShapeableImageViews, two child RelativeLayouts), so
     * passing two of them in swapped order still compiles and binds the wrong views.
     */
    public ProfileBinding(RelativeLayout rootLayout,
        FloatingActionButton timerStartButton,
        LinearLayout timerPickerRow, ShapeableImageView timerCloseIcon,
        TextView timerLabel,
        TextView timerRestartText,
        ShapeableImageView stopwatchStartIcon,
        ShapeableImageView timerRestartIcon,
        RelativeLayout timerRunningControls,
        LinearLayout timerIdleControls, LinearLayout stopwatchLapButton,
        ProgressBar stopwatchProgress, LinearLayout timerResetButton,
        TextView stopwatchTime, TextView timerStatus,
        LinearLayout timerFinishedControls, RelativeLayout stopwatchDial,
        LinearLayout timerRestartButton) {
        this.rootLayout = rootLayout;
        this.timerStartButton = timerStartButton;
        this.timerPickerRow = timerPickerRow;
        this.timerCloseIcon = timerCloseIcon;
        this.timerLabel = timerLabel;
        this.timerRestartText = timerRestartText;
        this.stopwatchStartIcon = stopwatchStartIcon;
        this.timerRestartIcon = timerRestartIcon;
        this.timerRunningControls = timerRunningControls;
        this.timerIdleControls = timerIdleControls;
        this.stopwatchLapButton = stopwatchLapButton;
        this.stopwatchProgress = stopwatchProgress;
        this.timerResetButton = timerResetButton;
        this.stopwatchTime = stopwatchTime;
        this.timerStatus = timerStatus;
        this.timerFinishedControls = timerFinishedControls;
        this.stopwatchDial = stopwatchDial;
        this.timerRestartButton = timerRestartButton;
    }

    @Override
    public View getRoot() {
        // The root is kept in its own typed field, so unlike the multi-variant bindings no cast or
        // variant check is needed.
        return rootLayout;
    }
}
