package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import base.ViewBindingContract;
import util.ViewFinder;

/**
 * One binding class serves several layouts. Each constructor sets layoutVariant and packs its
 * views into the same six fields, so a field's widget type depends on the variant. Check
 * layoutVariant before casting any field.
 */
public final class RatingItemBinding implements ViewBindingContract {
    public final ViewGroup rootView;
    public final View firstView;

    /**
     * Declared as Object because variant 1 stores a nested RatingCardBinding here and variant 3
     * stores a RelativeLayout.
     */
    public final Object labelView;

    public final View secondView;

    /**
     * Declared as Object because variant 3 keeps a nested RatingCardBinding here.
     */
    public final Object barView;
    public final View thirdView;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * inflateForm (variant 7) and inflateRow (variant 2) both use this constructor. The variant is
     * stored as given, so getRoot must have a matching cast for it; otherwise the default
     * ConstraintLayout cast applies.
     */
    public RatingItemBinding(ConstraintLayout rootView,
                              TextView labelView, ViewGroup secondView, 
                              View firstView, View barView, TextView 
                              thirdView, int variant) {
        layoutVariant = variant;
        this.rootView = rootView;
        this.labelView = labelView;
        this.secondView = secondView;
        this.firstView = firstView;
        this.barView = barView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 3. The arguments cross over: the button goes to secondView and the LinearLayout goes
     * to firstView.
     */
    public RatingItemBinding(RelativeLayout rootView, FloatingActionButton firstView,
                              LinearLayout secondView, RelativeLayout thirdView, RatingCardBinding fourthView, LinearLayout fifthView) {
        layoutVariant = 3;
        this.rootView = rootView;
        this.secondView = firstView;
        this.firstView = secondView;
        this.labelView = thirdView;
        this.barView = fourthView;
        this.thirdView = fifthView;
    }

    public RatingItemBinding(ConstraintLayout rootView, LinearLayout firstView,
                              TextView secondView, ImageView thirdView, ConstraintLayout fourthView,
                              RecyclerView fifthView) {
        layoutVariant = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.labelView = secondView;
        this.barView = thirdView;
        this.secondView = fourthView;
        this.thirdView = fifthView;
    }

    public RatingItemBinding(ConstraintLayout rootView, TextView firstView, TextView secondView,
                              TextView thirdView, ViewPager2 fourthView, ConstraintLayout fifthView) {
        layoutVariant = 5;
        this.rootView = rootView;
        this.labelView = firstView;
        this.firstView = secondView;
        this.barView = thirdView;
        this.thirdView = fourthView;
        this.secondView = fifthView;
    }

    /**
     * Variant 1. The nested RatingCardBinding is kept in labelView.
     */
    public RatingItemBinding(DrawerLayout rootView, LinearLayout firstView, DrawerLayout secondView, 
    						  RatingCardBinding thirdView, BottomNavigationView fourthView, MaterialToolbar fifthView) {
        layoutVariant = 1;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.labelView = thirdView;
        this.barView = fourthView;
        this.thirdView = fifthView;
    }

    /**
     * In variant 4, rootView does not hold the layout root. The DrawerLayout root goes to
     * secondView and rootView gets the inner ConstraintLayout, so getRoot reads secondView for
     * this case.
     */
    public RatingItemBinding(DrawerLayout rootView, FloatingActionButton firstView,
                              ViewStub secondView, ConstraintLayout thirdView, CircularProgressIndicator
                                      fourthView, RecyclerView fifthView) {
        layoutVariant = 4;
        this.secondView = rootView;
        this.firstView = firstView;
        this.labelView = secondView;
        this.rootView = thirdView;
        this.barView = fourthView;
        this.thirdView = fifthView;
    }
    /**
     * Variant 6, built by inflateCard. The inflated root goes to firstView and rootView gets its
     * LinearLayout child, so getRoot returns firstView here.
     */
    public RatingItemBinding(LinearLayout rootView,
        LinearLayout firstView, TextView secondView,
        TextView thirdView, RelativeLayout fourthView,
        RatingBar fifthView
    ) {
        layoutVariant = 6;
        this.firstView = rootView;
        this.rootView = firstView;
        this.labelView = secondView;
        this.secondView = thirdView;
        this.barView = fourthView;
        this.thirdView = fifthView;
    }
    @Override
    public View getRoot() {
        // Each case must read the field its constructor put the root in. A wrong cast throws
        // ClassCastException here, not at construction. The default case covers variant 7 and any
        // other value.
        switch (layoutVariant) {
            case 0: {
                return (ConstraintLayout) rootView;
            }
            case 1: {
                return (DrawerLayout) rootView;
            }
            case 2: {
                return (ConstraintLayout) rootView;
            }
            case 3: {
                return (RelativeLayout) rootView;
            }
            case 4: {
                return (DrawerLayout) secondView;
            }
            case 5: {
                return (ConstraintLayout) rootView;
            }
            case 6: {
                return  (LinearLayout) firstView;
            }
            default: {
                return (ConstraintLayout) rootView;
            }
        }
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself. All seven
     * children are required, and the first missing one ends the lookup and throws. The TextViews
     * found at the fifth and seventh lookups are checked but not kept.
     */
    public static app.ui.binding.RatingItemBinding inflateCard(
            LayoutInflater inflater
    ) {
        View root = inflater
                .inflate(2131624106, null, false);
        // Set before every lookup, so after the break it still names the view that was missing.
        int id;
        missingId: {
            id = 2131427424;
            LinearLayout firstView = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (firstView != null) {
                // This cast runs only once the first child is found. A root that is not a
                // LinearLayout throws ClassCastException here instead of the missing-view
                // exception.
                final LinearLayout rootView = (LinearLayout) root;
                id = 2131427500;
                TextView secondView = (TextView) ViewFinder.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427505;
                    TextView thirdView = (TextView) ViewFinder.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131427673;
                        RelativeLayout fourthView = (RelativeLayout) ViewFinder.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131427674;
                            TextView fifthView = (TextView) ViewFinder.findChildViewById(root, id);
                            if (fifthView != null) {
                                id = 2131428074;
                                RatingBar sixthView = (RatingBar) ViewFinder.findChildViewById(root, id);
                                if (sixthView != null) {
                                    id = 2131428347;
                                    TextView seventhView = (TextView) ViewFinder.findChildViewById(root, id);
                                    if (seventhView != null) {
                                        // Calls the variant 6 constructor, so the firstView passed
                                        // here ends up in the rootView field.
                                        return new RatingItemBinding(
                                                rootView, firstView,
                                                secondView, thirdView, fourthView, sixthView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, with id still holding that lookup's ID.
            break missingId;
        }
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        // The message carries the resource name resolved from id rather than the raw number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }

    /**
     * Thirteen children are required, but only five are kept; the rest are checked for presence
     * only. The result is stored as variant 7, which getRoot handles through its default
     * ConstraintLayout cast.
     */
    public static app.ui.binding.RatingItemBinding inflateForm(
            LayoutInflater inflater
    ) {
        View root = inflater
                .inflate(2131624156, null, false);
        int id;
        missingId: {
            id = 2131427505;
            TextView firstView = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstView != null) {
                id = 2131427730;
                com.google.android.material.textview
                        .MaterialTextView secondView = (MaterialTextView) ViewFinder.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427731;
                    LinearLayout thirdView = (LinearLayout) ViewFinder.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131427988;
                        LinearLayout fourthView = (LinearLayout) ViewFinder.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131427989;
                            NumberPicker fifthView = (NumberPicker) ViewFinder.findChildViewById(root, id);
                            if (fifthView != null) {
                                id = 2131427990;
                                NumberPicker sixthView = (NumberPicker) ViewFinder.findChildViewById(root, id);
                                if (sixthView != null) {
                                    id = 2131427991;
                                    NumberPicker seventhView = (NumberPicker) ViewFinder.findChildViewById(root, id);
                                    if (seventhView != null) {
                                        id = 2131428162;
                                        TextView eighthView = (TextView) ViewFinder.findChildViewById(root, id);
                                        if (eighthView != null) {
                                            id = 2131428173;
                                            ConstraintLayout ninthView = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                            if (ninthView != null) {
                                                id = 2131428280;
                                                TextView tenthView = (TextView) ViewFinder.findChildViewById(root, id);
                                                if (tenthView != null) {
                                                    id = 2131428281;
                                                    TextView eleventhView = (TextView) ViewFinder.findChildViewById(root, id);
                                                    if (eleventhView != null) {
                                                        id = 2131428285;
                                                        TextView twelfthView = (TextView) ViewFinder.findChildViewById(root, id);
                                                        if (twelfthView != null) {
                                                            // The root cast waits until twelve lookups have
                                                            // passed, so a root of another type surfaces only
                                                            // after they all succeed.
                                                            final ConstraintLayout rootView = (ConstraintLayout) root;
                                                            id = 2131428316;
                                                            MaterialCardView thirteenthView = (MaterialCardView) ViewFinder.findChildViewById(root, id);
                                                            if (thirteenthView != null) {
                                                                return new app.ui.binding.RatingItemBinding(
                                                                        rootView, firstView,
                                                                        fifthView,
                                                                        sixthView, seventhView,
                                                                        eighthView, 7);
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
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }

    /**
     * The root is passed twice, once as the root and once as secondView, so both fields point to
     * the same object. Stored as variant 2.
     */
    public static app.ui.binding.RatingItemBinding inflateRow(
            LayoutInflater inflater
    ) {
        View root = inflater
                .inflate(2131624002, null, false);
        int id;
        missingId: {
            id = 2131427617;
            TextView firstView = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstView != null) {
                final ConstraintLayout rootView = (ConstraintLayout) root;
                id = 2131427730;
                TextView secondView = (TextView) ViewFinder.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427975;
                    TextView thirdView = (TextView) ViewFinder.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131428434;
                        TextView fourthView = (TextView) ViewFinder.findChildViewById(root, id);
                        if (fourthView != null) {
                            return new app.ui.binding.RatingItemBinding(
                                    rootView, firstView,
                                    rootView, secondView, thirdView,
                                    fourthView, 2
                            );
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
