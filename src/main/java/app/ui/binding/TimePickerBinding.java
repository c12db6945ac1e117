package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.ViewBindingContract;

public final class TimePickerBinding implements ViewBindingContract {
    public final ViewGroup rootGroup;

    public final View timePicker;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * The parameter order differs from the other constructor: the variant comes first and the root
     * last. Variants 0 and 1 need a LinearLayout root, or getRoot throws ClassCastException.
     */
    public TimePickerBinding(int variant, View timePicker, ViewGroup rootGroup) {
        layoutVariant = variant;
        this.rootGroup = rootGroup;
        this.timePicker = timePicker;
    }

    /**
     * Variant 3. The two TextViews are not kept, and getRoot reaches the default ConstraintLayout
     * cast.
     */
    public TimePickerBinding(ConstraintLayout rootGroup, TextView firstView, TextView secondView,
        TimePicker
        thirdView) {
        layoutVariant = 3;
        this.rootGroup = rootGroup;
        this.timePicker = thirdView;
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

}
