/*
 * Binds four different screen layouts into one class. Ten shared fields are filled by whichever
 * constructor matches the layout, and layoutVariant (0 to 3) tells getRoot() how to cast the root
 * and tells callers which accessor names apply. inflateHome() builds variant 0 and inflate()
 * builds variant 1. Both look up each required child by id in a fixed order and throw
 * NullPointerException naming the first id that comes back null. The getters at the end return the
 * same fields under each screen's names, casting them to the type that variant stored, so a getter
 * meant for another variant can throw ClassCastException.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding implements ViewBinding {
    /**
     * Root of the held layout: a LinearLayout in variant 1 and a ConstraintLayout in the other
     * three, as the constructors' parameter types show.
     */
    public final ViewGroup rootGroup;
    public final TextView titleView;
    public final View iconView;

    public final ViewGroup leftGroup;
    public final ViewGroup rightGroup;
    public final View firstView;

    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View listView;

    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * Variant 1: the TextClock is stored in listView, which getTime() later casts back, and the
     * ProgressBar in fourthView.
     */
    public HomeScreenBinding(LinearLayout rootGroup, TextView titleView, ImageView iconView,
    						  LinearLayout leftGroup, LinearLayout rightGroup, TextView firstView,
                              TextView secondView, TextView thirdView, ProgressBar fourthView,
                              TextClock listView) {
        layoutVariant = 1;
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.iconView = iconView;
        this.leftGroup = leftGroup;
        this.rightGroup = rightGroup;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.listView = listView;
    }

    /**
     * Variant 2: the SearchView goes to fourthView and the RecyclerView to listView, matching
     * getSearchView() and getRecyclerView().
     */
    public HomeScreenBinding(ConstraintLayout rootGroup, ImageView iconView, ConstraintLayout leftGroup,
                              ShapeableImageView secondView, TextView titleView, RecyclerView listView,
                              ConstraintLayout rightGroup, AppCompatImageView thirdView, SearchView fourthView,
                              TextView firstView) {
        layoutVariant = 2;
        this.rootGroup = rootGroup;
        this.iconView = iconView;
        this.leftGroup = leftGroup;
        this.secondView = secondView;
        this.titleView = titleView;
        this.listView = listView;
        this.rightGroup = rightGroup;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.firstView = firstView;
    }

    /**
     * Variant 3: the elapsed-time TextView is titleView and a ShapeableImageView is firstView,
     * which is why getTimeText() switches on the variant.
     */
    public HomeScreenBinding(ConstraintLayout rootGroup, LinearLayout leftGroup, ShapeableImageView firstView,
                              LinearLayout secondView, LinearLayout rightGroup, RecyclerView listView,
                              LinearLayout thirdView, ProgressBar fourthView, LinearLayout iconView,
                              TextView titleView) {
        layoutVariant = 3;
        this.rootGroup = rootGroup;
        this.leftGroup = leftGroup;
        this.firstView = firstView;
        this.secondView = secondView;
        this.rightGroup = rightGroup;
        this.listView = listView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * Variant 0: firstView holds a TextView, leftGroup a ConstraintLayout, and the three
     * MaterialCardViews sit in rightGroup, thirdView and fourthView.
     */
    public HomeScreenBinding(ConstraintLayout rootGroup, TextView titleView, TextView firstView,
                              MaterialCardView rightGroup, TextView secondView, ImageView iconView,
                              ConstraintLayout leftGroup, MaterialCardView thirdView, MaterialCardView fourthView,
                              RecyclerView listView) {
        layoutVariant = 0;
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.firstView = firstView;
        this.rightGroup = rightGroup;
        this.secondView = secondView;
        this.iconView = iconView;
        this.leftGroup = leftGroup;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.listView = listView;
    }
    @Override
    public View getRoot() {
        // Only variant 1 casts to LinearLayout. Variants 0, 2, 3 and any other value go through
        // the ConstraintLayout cast, which matches the ConstraintLayout root that the variant 3
        // constructor takes.
        switch (layoutVariant) {
            case 0: {
                return (ConstraintLayout) rootGroup;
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

    public static app.ui.binding.HomeScreenBinding inflateHome(
            LayoutInflater inflater
    ) {
        // Inflated with a null parent and attachToParent false, so the root comes back detached
        // and has no parent layout params until the caller adds it somewhere.
        View root = inflater
                .inflate(2131623980, null, false);
        int id;
        // The labelled block lets every failed lookup fall through to one shared throw, with id
        // still holding the id whose lookup returned null.
        missingId: {
            id = 2131427424;
            LinearLayout firstView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (firstView != null) {
                id = 2131427580;
                TextView secondView = (TextView) ViewBindings.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427584;
                    TextView thirdView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131427638;
                        MaterialCardView fourthView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131427639;
                            TextView fifthView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (fifthView != null) {
                                id = 2131427712;
                                Guideline sixthView = (Guideline) ViewBindings
                                        .findChildViewById(root, id);
                                // Each lookup here only has to succeed; a missing view at any step
                                // skips straight to the exception after the block.
                                if (sixthView != null) {
                                    id = 2131427714;
                                    Guideline seventhView = (Guideline) ViewBindings
                                            .findChildViewById(root, id);
                                    if (seventhView != null) {
                                        id = 2131427732;
                                        TextView eighthView = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (eighthView != null) {
                                            id = 2131427765;
                                            ImageView ninthView = (ImageView) ViewBindings.findChildViewById(root, id);
                                            if (ninthView != null) {
                                                id = 2131427766;
                                                MaterialCardView tenthView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                if (tenthView != null) {
                                                    // The root is cast only after nine lookups have
                                                    // succeeded; the cast assumes the layout's top
                                                    // element is a ConstraintLayout.
                                                    final ConstraintLayout rootGroup = (ConstraintLayout) root;
                                                    id = 2131428038;
                                                    MaterialCardView eleventhView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                    if (eleventhView != null) {
                                                        id = 2131428039;
                                                        TextView twelfthView = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (twelfthView != null) {
                                                            id = 2131428040;
                                                            MaterialCardView thirteenthView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                            if (thirteenthView != null) {
                                                                id = 2131428080;
                                                                RecyclerView fourteenthView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                if (fourteenthView != null) {
                                                                    // Argument order follows the variant 0 constructor.
                                                                    // The root fills both rootGroup and leftGroup, and
                                                                    // the local secondView becomes titleView while
                                                                    // thirdView becomes firstView. fourthView becomes
                                                                    // rightGroup, eighthView becomes secondView and
                                                                    // ninthView becomes iconView. eleventhView and
                                                                    // thirteenthView fill thirdView and fourthView, and
                                                                    // fourteenthView fills listView.
                                                                    return new app.ui.binding.HomeScreenBinding(
                                                                            rootGroup, secondView, thirdView,
                                                                            fourthView, eighthView, ninthView,
                                                                            rootGroup, eleventhView, thirteenthView,
                                                                            fourteenthView
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null; the resource name of the last id assigned goes
        // into the message.
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates variant 1 (LinearLayout root: TextView, ImageView, two LinearLayouts, three
     * TextViews, ProgressBar, TextClock) without a parent.
     */
    public static app.ui.binding.HomeScreenBinding inflate(LayoutInflater inflater) {
        // Variant 1 layout, inflated detached in the same way as inflateHome().
        View root = inflater.inflate(R.layout.activity_clock_weather_widget_configure, null, false);
        int id;
        missingId: {
            // Each id is assigned before its lookup, and each null check breaks out at once, so
            // the thrown message names the first missing view in this order.
            id = R.id.widgetTitle;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missingId;
            id = R.id.widgetIcon;
            ImageView iconView = ViewBindings.findChildViewById(root, id);
            if (iconView == null) break missingId;
            id = R.id.widgetLeftGroup;
            LinearLayout leftGroup = ViewBindings.findChildViewById(root, id);
            if (leftGroup == null) break missingId;
            id = R.id.widgetRightGroup;
            LinearLayout rightGroup = ViewBindings.findChildViewById(root, id);
            if (rightGroup == null) break missingId;
            id = R.id.widgetFirstText;
            TextView firstView = ViewBindings.findChildViewById(root, id);
            if (firstView == null) break missingId;
            id = R.id.widgetSecondText;
            TextView secondView = ViewBindings.findChildViewById(root, id);
            if (secondView == null) break missingId;
            id = R.id.widgetThirdText;
            TextView thirdView = ViewBindings.findChildViewById(root, id);
            if (thirdView == null) break missingId;
            id = R.id.widgetProgress;
            ProgressBar fourthView = ViewBindings.findChildViewById(root, id);
            if (fourthView == null) break missingId;
            id = R.id.widgetTime;
            TextClock time = ViewBindings.findChildViewById(root, id);
            if (time == null) break missingId;
            // The root is cast to LinearLayout here, matching getRoot()'s case 1; the TextClock
            // goes last, into listView.
            return new app.ui.binding.HomeScreenBinding((LinearLayout) root, titleView, iconView,
                    leftGroup, rightGroup, firstView, secondView, thirdView, fourthView, time);
        }
        // getResourceName converts the id left by the failed step into its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Names the screens use for the fields above, per layout variant.

    /** Variant 0 (ring / preview screens): the clock text; variant 3 (stopwatch): the elapsed time. */
    public TextView getTimeText() {
        // Variant 3 keeps the time in titleView, because its firstView is a ShapeableImageView.
        // Variants 0, 1 and 2 all store a TextView in firstView, so the cast holds for them.
        return layoutVariant == 3 ? titleView : (TextView) firstView;
    }

    /** Variant 1: the clock of the widget configure screen. */
    public TextClock getTime() {
        // The cast holds only in variant 1, the only variant that stores a TextClock in listView;
        // the others store a RecyclerView there.
        return (TextClock) listView;
    }

    // Variant 0 as the reminder preview screen names it.
    public View getIvBackground() { return leftGroup; }
    /**
     * These cast and return fields as the variant 0 constructor stores them. iconView is an
     * ImageView and firstView and secondView are TextViews. When built by inflateHome(), leftGroup
     * is the root itself.
     */
    public ImageView getRvAlarms() { return (ImageView) iconView; }
    public TextView getRippleEffect() { return (TextView) firstView; }
    public TextView getTvReminder() { return titleView; }
    public TextView getIvPreviewEffect() { return (TextView) secondView; }
    public View getRlTile() { return thirdView; }
    public View getRlBackLayout() { return fourthView; }

    // Variant 2 (search world clock screen).
    public ConstraintLayout getMainLayout() { return (ConstraintLayout) rootGroup; }
    /**
     * In variant 2 fourthView is the SearchView and listView the RecyclerView. Variant 3 also
     * keeps a RecyclerView in listView, so getRecyclerView() works there too, while
     * getSearchView() would not.
     */
    public SearchView getSearchView() { return (SearchView) fourthView; }
    public RecyclerView getRecyclerView() { return (RecyclerView) listView; }
    public View getIconImage() { return secondView; }
    public TextView getTitle() { return titleView; }
    /**
     * getSearchIv() and getClearIcon() both return thirdView, and getTitle() and getHeaderText()
     * both return titleView, so each pair refers to one view.
     */
    public View getSearchIv() { return thirdView; }
    public View getSearchBarLayout() { return rightGroup; }
    public View getCancelIcon() { return iconView; }
    public View getClearIcon() { return thirdView; }
    public TextView getHeaderText() { return titleView; }

    // Variant 3 (stopwatch screen).
    public RecyclerView getLapList() { return (RecyclerView) listView; }
    public ProgressBar getProgressBar() { return (ProgressBar) fourthView; }
    public ImageView getStartIcon() { return (ImageView) firstView; }
    /**
     * iconView, thirdView and secondView are LinearLayouts in variant 3; getActionsGroup() and
     * getLapButton() return the same secondView.
     */
    public View getResetButton() { return thirdView; }
    public View getStartButton() { return iconView; }
    public View getActionsGroup() { return secondView; }
    public View getLapButton() { return secondView; }
}
