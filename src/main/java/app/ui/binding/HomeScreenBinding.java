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

import base.ViewBindingContract;
import util.ViewFinder;

/**
 * Ten fields are shared by four layouts, and a field can hold a different widget type per variant.
 * For example, listView is a TextClock in variant 1, and in variant 2 thirdView is an
 * AppCompatImageView and fourthView is a SearchView. Check layoutVariant before casting.
 */
public final class HomeScreenBinding implements ViewBindingContract {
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

    public HomeScreenBinding(LinearLayout rootGroup, TextView titleView, ImageView iconView,
    						  LinearLayout leftGroup, LinearLayout rightGroup, TextView firstView,
                              TextView secondView, TextView thirdView, ProgressBar fourthView,
                              TextClock fifthView) {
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
        this.listView = fifthView;
    }

    /**
     * The parameter names do not match the fields they fill: thirdView goes to fourthView and
     * sixthView goes to thirdView.
     */
    public HomeScreenBinding(ConstraintLayout rootGroup, ImageView iconView, ConstraintLayout leftGroup,
                              ShapeableImageView secondView, TextView titleView, RecyclerView fourthView,
                              ConstraintLayout fifthView, AppCompatImageView sixthView, SearchView thirdView,
                              TextView firstView) {
        layoutVariant = 2;
        this.rootGroup = rootGroup;
        this.iconView = iconView;
        this.leftGroup = leftGroup;
        this.secondView = secondView;
        this.titleView = titleView;
        this.listView = fourthView;
        this.rightGroup = fifthView;
        this.thirdView = sixthView;
        this.fourthView = thirdView;
        this.firstView = firstView;
    }

    /**
     * Variant 3 has no case in getRoot and reaches the default ConstraintLayout cast, which
     * matches its root type. Here iconView holds a LinearLayout.
     */
    public HomeScreenBinding(ConstraintLayout rootGroup, LinearLayout leftGroup, ShapeableImageView firstView,
                              LinearLayout secondView, LinearLayout rightGroup, RecyclerView fourthView,
                              LinearLayout fifthView, ProgressBar sixthView, LinearLayout ninthView,
                              TextView thirdView) {
        layoutVariant = 3;
        this.rootGroup = rootGroup;
        this.leftGroup = leftGroup;
        this.firstView = firstView;
        this.secondView = secondView;
        this.rightGroup = rightGroup;
        this.listView = fourthView;
        this.thirdView = fifthView;
        this.fourthView = sixthView;
        this.iconView = ninthView;
        this.titleView = thirdView;
    }

    /**
     * Variant 0, built by inflateHome.
     */
    public HomeScreenBinding(ConstraintLayout rootGroup, TextView titleView, TextView firstView,
                              MaterialCardView rightGroup, TextView secondView, ImageView iconView,
                              ConstraintLayout leftGroup, MaterialCardView thirdView, MaterialCardView fourthView,
                              RecyclerView fifthView) {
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
        this.listView = fifthView;
    }
    @Override
    public View getRoot() {
        // Only variant 1 has a LinearLayout root. Every other value, including 3, is cast to
        // ConstraintLayout.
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

    /**
     * Inflates with no parent, so the caller attaches the root. Fourteen children are required,
     * and any missing one throws with its resource name. The first LinearLayout, both Guidelines
     * and several cards and texts are checked but not kept.
     */
    public static app.ui.binding.HomeScreenBinding inflateHome(
            LayoutInflater inflater
    ) {
        View root = inflater
                .inflate(2131623980, null, false);
        // Updated before each lookup, so the exception after the break names the view that was
        // missing.
        int id;
        missingId: {
            id = 2131427424;
            LinearLayout firstView = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (firstView != null) {
                id = 2131427580;
                TextView secondView = (TextView) ViewFinder.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427584;
                    TextView thirdView = (TextView) ViewFinder.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131427638;
                        MaterialCardView fourthView = (MaterialCardView) ViewFinder.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131427639;
                            TextView fifthView = (TextView) ViewFinder.findChildViewById(root, id);
                            if (fifthView != null) {
                                id = 2131427712;
                                Guideline sixthView = (Guideline) ViewFinder
                                        .findChildViewById(root, id);
                                if (sixthView != null) {
                                    id = 2131427714;
                                    Guideline seventhView = (Guideline) ViewFinder
                                            .findChildViewById(root, id);
                                    if (seventhView != null) {
                                        id = 2131427732;
                                        TextView eighthView = (TextView) ViewFinder.findChildViewById(root, id);
                                        if (eighthView != null) {
                                            id = 2131427765;
                                            ImageView ninthView = (ImageView) ViewFinder.findChildViewById(root, id);
                                            if (ninthView != null) {
                                                id = 2131427766;
                                                MaterialCardView tenthView = (MaterialCardView) ViewFinder.findChildViewById(root, id);
                                                if (tenthView != null) {
                                                    // This cast happens only after ten lookups succeed.
                                                    // A root of another type throws ClassCastException
                                                    // here rather than the missing-view exception.
                                                    final ConstraintLayout rootGroup = (ConstraintLayout) root;
                                                    id = 2131428038;
                                                    MaterialCardView eleventhView = (MaterialCardView) ViewFinder.findChildViewById(root, id);
                                                    if (eleventhView != null) {
                                                        id = 2131428039;
                                                        TextView twelfthView = (TextView) ViewFinder.findChildViewById(root, id);
                                                        if (twelfthView != null) {
                                                            id = 2131428040;
                                                            MaterialCardView thirteenthView = (MaterialCardView) ViewFinder.findChildViewById(root, id);
                                                            if (thirteenthView != null) {
                                                                id = 2131428080;
                                                                RecyclerView fourteenthView = (RecyclerView) ViewFinder.findChildViewById(root, id);
                                                                if (fourteenthView != null) {
                                                                    // The root is passed twice, so in this variant
                                                                    // leftGroup is the same object as rootGroup.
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
            // Reached only after a lookup returned null.
            break missingId;
        }
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }
}
