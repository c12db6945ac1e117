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

import base.ViewBindingContract;
import util.ViewFinder;

/**
 * Three fields are shared by several layouts, and which field holds the root depends on
 * layoutVariant. In variant 1 the root is in ratingBar, not rootGroup.
 */
public final class RatingCardBinding implements ViewBindingContract {
    public final ViewGroup rootGroup;
    public final View ratingBar;
    public final View cardView;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * Variant 1. The ConstraintLayout root goes to ratingBar and rootGroup gets the LinearLayout.
     */
    public RatingCardBinding(ConstraintLayout ratingBar, LinearLayout rootGroup, RecyclerView cardView) {
        layoutVariant = 1;
        this.ratingBar = ratingBar;
        this.rootGroup = rootGroup;
        this.cardView = cardView;
    }

    public RatingCardBinding(ViewGroup rootGroup, View ratingBar, View cardView, int variant) {
        layoutVariant = variant;
        this.rootGroup = rootGroup;
        this.ratingBar = ratingBar;
        this.cardView = cardView;
    }

    /**
     * Variant 5. The two TextViews are accepted but not kept, and ratingBar holds the
     * NumberPicker.
     */
    public RatingCardBinding(MaterialCardView rootGroup, TextView label, TextView secondLabel,
        NumberPicker rating,
                              View cardView) {
        layoutVariant = 5;
        this.rootGroup = rootGroup;
        this.ratingBar = rating;
        this.cardView = cardView;
    }
    @Override
    public View getRoot() {
        // The default case covers variant 5 and any value above 4, casting to MaterialCardView.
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

    /**
     * The root cast runs before any lookup, so a root of another type throws ClassCastException
     * before any missing-view check. All five children are required, but the last three TextViews
     * are checked and not kept.
     */
    public static app.ui.binding.RatingCardBinding inflateRating(
            LayoutInflater inflater
    ) {
        View root = inflater
                .inflate(2131624133, null, false);
        int id;
        missingId: {
            final ConstraintLayout rootView = (ConstraintLayout) root;
            id = 2131428073;
            TextView firstView = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstView != null) {
                id = 2131428074;
                RatingBar secondView = (RatingBar) ViewFinder.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131428280;
                    TextView thirdView = (TextView) ViewFinder.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131428285;
                        TextView fourthView = (TextView) ViewFinder.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131428378;
                            TextView fifthView = (TextView) ViewFinder.findChildViewById(root, id);
                            if (fifthView != null) {
                                // Variant 3. Despite the field names, ratingBar holds the TextView
                                // and cardView holds the RatingBar.
                                return new app.ui.binding.RatingCardBinding(
                                        rootView, firstView,
                                        secondView, 3
                                );
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }
}
