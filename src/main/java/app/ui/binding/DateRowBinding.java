/*
 * Holds the views of several unrelated layouts behind one ViewBinding type. layoutVariant records
 * which layout filled the shared fields, so getRoot() can cast rootGroup back to that layout's
 * root class. The two typed constructors fix the variant themselves: 2 for the ConstraintLayout
 * and DatePicker layout, 3 for the LinearLayout and ImageView one. The five-argument constructor
 * takes the variant as a parameter, and inflate() uses it with variant 0. The trailing accessors
 * return the same shared fields under the names a caller uses for variant 3.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

public final class DateRowBinding implements ViewBinding {
    public final ViewGroup rootGroup;
    public final View firstView;
    public final View secondView;
    public final TextView labelView;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;
    /**
     * Variant 2: the DatePicker is stored in firstView and the second TextView in secondView, so
     * callers must cast these View fields back to those types.
     */
    public DateRowBinding(ConstraintLayout rootGroup, TextView labelView, DatePicker firstView,
                           TextView secondView) {
        layoutVariant = 2;
        this.rootGroup = rootGroup;
        this.labelView = labelView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * General constructor where the caller picks the variant. getRoot() then casts rootGroup to
     * the class that variant expects, so rootGroup must really be of that class or getRoot()
     * throws ClassCastException.
     */
    public DateRowBinding(ViewGroup rootGroup, View firstView, View secondView,
                           TextView labelView, int variant) {
        layoutVariant = variant;
        this.rootGroup = rootGroup;
        this.firstView = firstView;
        this.secondView = secondView;
        this.labelView = labelView;
    }

    /**
     * Variant 3: the ImageView goes to secondView and the inner LinearLayout to firstView, which
     * getISel() and getRlMainBookmark() return.
     */
    public DateRowBinding(LinearLayout rootGroup, ImageView secondView, LinearLayout firstView,
                           TextView labelView) {
        layoutVariant = 3;
        this.rootGroup = rootGroup;
        this.secondView = secondView;
        this.firstView = firstView;
        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        // Cases 0 to 2 and any unlisted value cast to ConstraintLayout; only 3 and 4 expect a
        // LinearLayout or LinearLayoutCompat. The cast only narrows the static type, and the
        // returned object is always rootGroup itself.
        switch (layoutVariant) {
            case 0: {
                return (ConstraintLayout) rootGroup;
            }
            case 1: {
                return (ConstraintLayout) rootGroup;
            }
            case 2: {
                return (ConstraintLayout) rootGroup;
            }
            case 3: {
                return (LinearLayout) rootGroup;
            }
            case 4: {
                return (LinearLayoutCompat) rootGroup;
            }
            default: {
                return (ConstraintLayout) rootGroup;
            }
        }
    }

    /**
     * Variant 0, the premium screen: ConstraintLayout root, the close icon, the buy button and
     * the price text.
     */
    public static DateRowBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_premium, null, false);
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // can name the view that was missing.
        int id = R.id.premiumClose;
        View close = ViewBindings.findChildViewById(root, id);
        if (close != null) {
            id = R.id.premiumBuy;
            View buy = ViewBindings.findChildViewById(root, id);
            if (buy != null) {
                id = R.id.premiumPrice;
                TextView price = ViewBindings.findChildViewById(root, id);
                if (price != null) {
                    return new DateRowBinding((ConstraintLayout) root, close, buy, price, 0);
                }
            }
        }
        // Reached only when one of the three lookups failed; getResourceName turns the last id
        // tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Variant 3 (country picker drop-down row) as the picker names it.
    public View getRlMainBookmark() { return firstView; }
    public TextView getTextLabel() { return labelView; }
    public View getISel() { return secondView; }
}
