/*
 * Shares one ViewBinding type among six layouts (variants 0 to 5), storing each layout's root and
 * two views in rootGroup, ratingBar and cardView. layoutVariant tells getRoot() which field holds
 * the root and how to cast it; in variant 1 the root sits in ratingBar while rootGroup holds a
 * child LinearLayout. inflateRating() builds variant 3, bind() builds variant 2 from an existing
 * root and inflate() builds variant 4. Each factory looks up required children by id and throws
 * NullPointerException naming the first one missing. The trailing getters give the three fields
 * per-variant names and casts, valid only for the variant they document.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.google.android.material.appbar.MaterialToolbar;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

public final class RatingCardBinding implements ViewBinding {
    public final ViewGroup rootGroup;
    public final View ratingBar;
    public final View cardView;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * Variant 1: the ConstraintLayout argument is the root and lands in ratingBar, while the
     * LinearLayout goes to rootGroup, matching getRoot()'s case 1 and getActionView().
     */
    public RatingCardBinding(ConstraintLayout ratingBar, LinearLayout rootGroup, RecyclerView cardView) {
        layoutVariant = 1;
        this.ratingBar = ratingBar;
        this.rootGroup = rootGroup;
        this.cardView = cardView;
    }

    /**
     * General constructor for variants 0, 2, 3 and 4; the caller supplies the variant, and
     * rootGroup must be the class getRoot() casts to for it.
     */
    public RatingCardBinding(ViewGroup rootGroup, View ratingBar, View cardView, int variant) {
        layoutVariant = variant;
        this.rootGroup = rootGroup;
        this.ratingBar = ratingBar;
        this.cardView = cardView;
    }

    /**
     * Variant 5: the MaterialCardView root is what getRoot()'s default branch returns, and the
     * NumberPicker is stored in ratingBar.
     */
    public RatingCardBinding(MaterialCardView rootGroup, TextView label, TextView secondLabel,
        NumberPicker ratingBar,
                              View cardView) {
        layoutVariant = 5;
        this.rootGroup = rootGroup;
        this.ratingBar = ratingBar;
        this.cardView = cardView;
    }
    @Override
    public View getRoot() {
        // The default branch serves variant 5 and casts to MaterialCardView, so any value above 4
        // expects a MaterialCardView root.
        switch (layoutVariant) {
            case 0: {
                return (LinearLayout) rootGroup;
            }
            case 1: {
                return (ConstraintLayout) ratingBar;
            }
            case 2: {
                return (ConstraintLayout) rootGroup;
            }
            case 3: {
                return (ConstraintLayout) rootGroup;
            }
            case 4: {
                return (ConstraintLayout) rootGroup;
            }
            default: {
                return (MaterialCardView) rootGroup;
            }
        }
    }

    public static app.ui.binding.RatingCardBinding inflateRating(
            LayoutInflater inflater
    ) {
        // Detached inflation with a null parent; the result is used as the variant 3 root.
        View root = inflater
                .inflate(2131624133, null, false);
        int id;
        missingId: {
            // The root is cast before any child lookup, so a layout with a different root class
            // fails with ClassCastException rather than the missing-view message.
            final ConstraintLayout rootView = (ConstraintLayout) root;
            id = 2131428073;
            TextView firstView = (TextView) ViewBindings.findChildViewById(root, id);
            if (firstView != null) {
                id = 2131428074;
                RatingBar secondView = (RatingBar) ViewBindings.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131428280;
                    TextView thirdView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131428285;
                        TextView fourthView = (TextView) ViewBindings.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131428378;
                            TextView fifthView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (fifthView != null) {
                                // Variant 3: ratingBar holds the RatingBar and cardView the
                                // action TextView.
                                return new app.ui.binding.RatingCardBinding(
                                        rootView, secondView,
                                        firstView, 3
                                );
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached after any failed lookup; id still holds the last id assigned, which is the one
        // that returned null.
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }

    /** Variant 2: a wallpaper grid item (R.layout.item_wallpaper): the picture and its progress. */
    public static app.ui.binding.RatingCardBinding bind(ConstraintLayout root) {
        // The caller supplies the root, so only the two children are looked up. id is reassigned
        // before the second lookup so that the exception names the right view.
        int id = R.id.ivImage;
        ImageView image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = R.id.progressBtn;
            View progress = ViewBindings.findChildViewById(root, id);
            if (progress != null) {
                // The image goes to ratingBar and the progress view to cardView, which
                // getIvImage() and getProgressBtn() read back.
                return new app.ui.binding.RatingCardBinding(root, image, progress, 2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** Variant 4: the timer chart screen: a MaterialToolbar and the chart view. */
    public static app.ui.binding.RatingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so the root gets its layout params, but not attached by the
        // inflater. When attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_timer_chart, parent, false);
        if (attachToParent) {
            // Attaching happens before the child lookups, so the root stays in parent even if a
            // lookup then fails and throws.
            parent.addView(root);
        }
        int id = R.id.textTimerChart;
        View chart = ViewBindings.findChildViewById(root, id);
        if (chart != null) {
            id = R.id.timerChartToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                // The chart view goes to ratingBar and the toolbar to cardView; the root is cast
                // to ConstraintLayout, matching getRoot()'s case 4.
                return new app.ui.binding.RatingCardBinding((ConstraintLayout) root, chart, toolbar, 4);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Names the screens use for the fields above, per layout variant.

    /** Variant 1 (drawer content): the location row and the drawer list. */
    public LinearLayout getActionView() { return (LinearLayout) rootGroup; }
    /**
     * cardView is a RecyclerView only in variant 1; for other variants this cast throws
     * ClassCastException.
     */
    public RecyclerView getRecyclerView() { return (RecyclerView) cardView; }

    /** Variant 2 (wallpaper item). */
    public ImageView getIvImage() { return (ImageView) ratingBar; }
    public View getProgressBtn() { return cardView; }

    /** Variant 3 (rate dialog): the action text. */
    public View getActionText() { return cardView; }

    /** Variant 4 (timer chart): the chart view. */
    public chart.TimerChartView getTextTimerChart() { return (chart.TimerChartView) ratingBar; }

    /** Variant 0 (alarm list add menu): the two menu rows. */
    public View getPrimaryOption() { return ratingBar; }
    /**
     * Variant 0 has no factory here, so both rows come from the ratingBar and cardView arguments
     * given to the general constructor.
     */
    public View getSecondaryOption() { return cardView; }
}
