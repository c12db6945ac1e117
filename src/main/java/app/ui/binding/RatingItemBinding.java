/*
 * Shares one binding class among eight layouts (variants 0 to 7), keeping each layout's views in
 * six slots whose meaning changes per variant. labelView and barView are typed Object so they can
 * also hold a nested RatingCardBinding. getRoot() uses layoutVariant to pick the slot that holds
 * the root and cast it: rootView for most, secondView for 4, firstView for 6. The five factories
 * inflate a layout, look up every required child in a fixed order, and call the constructor for
 * their variant. They keep the id of each lookup so a null result can be named in the
 * NullPointerException. The getters rename the slots for the screens, so each is valid only for
 * the variant it documents.
 */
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

import androidx.viewbinding.ViewBinding;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import androidx.viewbinding.ViewBindings;

public final class RatingItemBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View firstView;

    /**
     * Typed Object because variant 1 stores a RatingCardBinding here; the other variants store a
     * TextView, a RelativeLayout or a ViewStub.
     */
    public final Object labelView;

    public final View secondView;

    /**
     * Also Object: variant 3 keeps a RatingCardBinding here. The others keep a View, such as a
     * BottomNavigationView, ImageView, CircularProgressIndicator, TextView, RelativeLayout or
     * NumberPicker.
     */
    public final Object barView;
    public final View thirdView;
    // Which of the layouts sharing this binding class is held; getRoot() casts accordingly
    public final int layoutVariant;

    /**
     * General constructor used by inflateRow() (variant 2) and inflateForm() (variant 7).
     * secondView accepts any ViewGroup and firstView and barView any View, so the factories can
     * pass the root itself or NumberPickers into them.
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
     * Variant 3: the add menu is kept as a nested RatingCardBinding in barView, which getMenu()
     * returns untyped.
     */
    public RatingItemBinding(RelativeLayout rootView, FloatingActionButton secondView,
                              LinearLayout firstView, RelativeLayout labelView, RatingCardBinding barView, LinearLayout thirdView) {
        layoutVariant = 3;
        this.rootView = rootView;
        this.secondView = secondView;
        this.firstView = firstView;
        this.labelView = labelView;
        this.barView = barView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 0: the ad container goes to firstView, the ImageView to barView and the list to
     * thirdView, matching the inflate(LayoutInflater) factory below.
     */
    public RatingItemBinding(ConstraintLayout rootView, LinearLayout firstView,
                              TextView labelView, ImageView barView, ConstraintLayout secondView,
                              RecyclerView thirdView) {
        layoutVariant = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.labelView = labelView;
        this.barView = barView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public RatingItemBinding(ConstraintLayout rootView, TextView labelView, TextView firstView,
                              TextView barView, ViewPager2 thirdView, ConstraintLayout secondView) {
        layoutVariant = 5;
        this.rootView = rootView;
        this.labelView = labelView;
        this.firstView = firstView;
        this.barView = barView;
        this.thirdView = thirdView;
        this.secondView = secondView;
    }

    /**
     * Variant 1: a DrawerLayout is stored both in rootView, which getRoot() returns, and in
     * secondView. A nested RatingCardBinding goes to labelView and the toolbar to thirdView, which
     * getToolbar() returns.
     */
    public RatingItemBinding(DrawerLayout rootView, LinearLayout firstView, DrawerLayout secondView, 
    						  RatingCardBinding labelView, BottomNavigationView barView, MaterialToolbar thirdView) {
        layoutVariant = 1;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.labelView = labelView;
        this.barView = barView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 4: the first parameter is the DrawerLayout root and is stored in secondView, while
     * rootView receives a ConstraintLayout child, so getRoot() case 4 reads secondView.
     */
    public RatingItemBinding(DrawerLayout secondView, FloatingActionButton firstView,
                              ViewStub labelView, ConstraintLayout rootView, CircularProgressIndicator
                                      barView, RecyclerView thirdView) {
        layoutVariant = 4;
        this.secondView = secondView;
        this.firstView = firstView;
        this.labelView = labelView;
        this.rootView = rootView;
        this.barView = barView;
        this.thirdView = thirdView;
    }
    /**
     * Variant 6: the first parameter is the root and goes to firstView, and rootView receives an
     * inner LinearLayout; inflateCard() passes its arguments in exactly this order.
     */
    public RatingItemBinding(LinearLayout firstView,
        LinearLayout rootView, TextView labelView,
        TextView secondView, RelativeLayout barView,
        RatingBar thirdView
    ) {
        layoutVariant = 6;
        this.firstView = firstView;
        this.rootView = rootView;
        this.labelView = labelView;
        this.secondView = secondView;
        this.barView = barView;
        this.thirdView = thirdView;
    }
    @Override
    public View getRoot() {
        // Two variants read the root from a slot other than rootView: 4 from secondView and 6 from
        // firstView. Variant 7 and any unknown value fall to the default ConstraintLayout cast.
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

    public static app.ui.binding.RatingItemBinding inflateCard(
            LayoutInflater inflater
    ) {
        // Detached inflation of the variant 6 layout; the root is cast to LinearLayout only after
        // the first child is found.
        View root = inflater
                .inflate(2131624106, null, false);
        int id;
        missingId: {
            id = 2131427424;
            LinearLayout firstView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (firstView != null) {
                // The root is cast here, and it is later passed as the constructor's first
                // argument so that it lands in firstView, where getRoot() case 6 looks for it.
                final LinearLayout rootView = (LinearLayout) root;
                id = 2131427500;
                TextView secondView = (TextView) ViewBindings.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427505;
                    TextView thirdView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131427673;
                        RelativeLayout fourthView = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131427674;
                            TextView fifthView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (fifthView != null) {
                                id = 2131428074;
                                RatingBar sixthView = (RatingBar) ViewBindings.findChildViewById(root, id);
                                if (sixthView != null) {
                                    id = 2131428347;
                                    TextView seventhView = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (seventhView != null) {
                                        // Mapping into the variant 6 constructor: the root goes to
                                        // firstView and the first LinearLayout to rootView. The
                                        // local secondView goes to labelView and thirdView to
                                        // secondView, the RelativeLayout to barView and the
                                        // RatingBar to thirdView.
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
            break missingId;
        }
        Resources resources = root.getResources();
        String name = resources
                .getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }

    public static app.ui.binding.RatingItemBinding inflateForm(
            LayoutInflater inflater
    ) {
        // Detached inflation of the variant 7 layout, which has the longest chain of required
        // children here.
        View root = inflater
                .inflate(2131624156, null, false);
        int id;
        missingId: {
            id = 2131427505;
            TextView firstView = (TextView) ViewBindings.findChildViewById(root, id);
            if (firstView != null) {
                id = 2131427730;
                com.google.android.material.textview
                        .MaterialTextView secondView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427731;
                    LinearLayout thirdView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131427988;
                        LinearLayout fourthView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (fourthView != null) {
                            id = 2131427989;
                            // NumberPicker extends LinearLayout, so these pickers can later fill
                            // the ViewGroup and View parameters of the general constructor.
                            NumberPicker fifthView = (NumberPicker) ViewBindings.findChildViewById(root, id);
                            if (fifthView != null) {
                                id = 2131427990;
                                NumberPicker sixthView = (NumberPicker) ViewBindings.findChildViewById(root, id);
                                if (sixthView != null) {
                                    id = 2131427991;
                                    NumberPicker seventhView = (NumberPicker) ViewBindings.findChildViewById(root, id);
                                    if (seventhView != null) {
                                        id = 2131428162;
                                        TextView eighthView = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (eighthView != null) {
                                            id = 2131428173;
                                            ConstraintLayout ninthView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                            if (ninthView != null) {
                                                id = 2131428280;
                                                TextView tenthView = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tenthView != null) {
                                                    id = 2131428281;
                                                    TextView eleventhView = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (eleventhView != null) {
                                                        id = 2131428285;
                                                        TextView twelfthView = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (twelfthView != null) {
                                                            // The root is cast after twelve lookups succeed;
                                                            // getRoot() handles variant 7 through its default
                                                            // branch, which casts the same way.
                                                            final ConstraintLayout rootView = (ConstraintLayout) root;
                                                            id = 2131428316;
                                                            MaterialCardView thirteenthView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                            if (thirteenthView != null) {
                                                                // Mapping into the general constructor: the first
                                                                // TextView goes to labelView and fifthView to
                                                                // secondView. sixthView goes to firstView,
                                                                // seventhView to barView and eighthView to
                                                                // thirdView. getHoursPicker(), getMinutesPicker()
                                                                // and getSecondsPicker() read the pickers from those
                                                                // slots.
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

    public static app.ui.binding.RatingItemBinding inflateRow(
            LayoutInflater inflater
    ) {
        // Detached inflation of the variant 2 layout.
        View root = inflater
                .inflate(2131624002, null, false);
        int id;
        missingId: {
            id = 2131427617;
            TextView firstView = (TextView) ViewBindings.findChildViewById(root, id);
            if (firstView != null) {
                final ConstraintLayout rootView = (ConstraintLayout) root;
                id = 2131427730;
                TextView secondView = (TextView) ViewBindings.findChildViewById(root, id);
                if (secondView != null) {
                    id = 2131427975;
                    TextView thirdView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (thirdView != null) {
                        id = 2131428434;
                        TextView fourthView = (TextView) ViewBindings.findChildViewById(root, id);
                        if (fourthView != null) {
                            // The root fills both rootView and secondView. The local firstView
                            // becomes labelView and secondView becomes firstView, while thirdView
                            // becomes barView and fourthView becomes thirdView. The delete dialog
                            // getters read these slots.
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

    /**
     * Variant 0, the language screen: ConstraintLayout root holding the ad container
     * (LinearLayout), a TextView, an ImageView, a ConstraintLayout and the language list.
     */
    public static app.ui.binding.RatingItemBinding inflate(LayoutInflater inflater) {
        // Detached inflation of the variant 0 layout; the checks below break out early instead of
        // nesting, with the same effect on id.
        View root = inflater.inflate(R.layout.activity_language, null, false);
        int id;
        missingId: {
            id = R.id.languageAdContainer;
            LinearLayout adsView = ViewBindings.findChildViewById(root, id);
            if (adsView == null) break missingId;
            id = R.id.languageApply;
            TextView apply = ViewBindings.findChildViewById(root, id);
            if (apply == null) break missingId;
            id = R.id.languageBack;
            ImageView back = ViewBindings.findChildViewById(root, id);
            if (back == null) break missingId;
            id = R.id.languageContent;
            ConstraintLayout content = ViewBindings.findChildViewById(root, id);
            if (content == null) break missingId;
            id = R.id.languageList;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list == null) break missingId;
            // Arguments follow the variant 0 constructor: ad container to firstView, apply text to
            // labelView, back image to barView, content to secondView and the list to thirdView.
            return new app.ui.binding.RatingItemBinding((ConstraintLayout) root, adsView, apply, back, content, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Variant 5, the wallpaper tab: ConstraintLayout root, three tab TextViews, the page
     * ViewPager2 and the background ConstraintLayout.
     */
    public static app.ui.binding.RatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params and attached afterwards only when asked.
        // parent must be non-null if attachToParent is true, and the root stays attached even if a
        // lookup below fails.
        View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.wallpaperTabFirst;
            TextView first = ViewBindings.findChildViewById(root, id);
            if (first == null) break missingId;
            id = R.id.wallpaperTabSecond;
            TextView second = ViewBindings.findChildViewById(root, id);
            if (second == null) break missingId;
            id = R.id.wallpaperTabThird;
            TextView third = ViewBindings.findChildViewById(root, id);
            if (third == null) break missingId;
            id = R.id.wallpaperPager;
            ViewPager2 pager = ViewBindings.findChildViewById(root, id);
            if (pager == null) break missingId;
            id = R.id.wallpaperBackground;
            ConstraintLayout background = ViewBindings.findChildViewById(root, id);
            if (background == null) break missingId;
            // Mapping into the variant 5 constructor: the first tab goes to labelView, the second
            // to firstView, the third to barView, the pager to thirdView and the background to
            // secondView.
            return new app.ui.binding.RatingItemBinding((ConstraintLayout) root, first, second, third, pager, background);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Names the screens use for the fields above, per layout variant.

    /** Variant 0: the ad container of the language screen. */
    public LinearLayout getAdsView() { return (LinearLayout) firstView; }

    /** Variant 1 (main screen): the toolbar. */
    public View getToolbar() { return thirdView; }

    // Variant 2 (two-button dialog from inflateRow) as the delete dialog names it.
    public ViewGroup getRootLayout() { return rootView; }
    /** Variant 3 (alarm list): add button, empty view, add menu and the menu's container. */
    public View getFab() { return secondView; }
    /**
     * In variant 3 firstView is the LinearLayout empty view and thirdView the menu's LinearLayout
     * container.
     */
    public View getEmptyView() { return firstView; }
    /**
     * Returns Object because barView holds a RatingCardBinding in variant 3, so callers cast it
     * themselves.
     */
    public Object getMenu() { return barView; }
    public View getMenuContainer() { return thirdView; }
    /**
     * These four read the variant 2 slots filled by inflateRow(). thirdView, barView and labelView
     * are TextViews there, and secondView is the root itself, so getButtonLayout() and
     * getRootLayout() return the same view.
     */
    public TextView getDeleteButton() { return (TextView) thirdView; }
    public TextView getCancelButton() { return (TextView) barView; }
    public TextView getMessageText() { return (TextView) labelView; }
    public View getButtonLayout() { return secondView; }

    // Variant 7 (inflateForm): the three timer pickers.
    public NumberPicker getHoursPicker() { return (NumberPicker) secondView; }
    /**
     * These casts hold only in variant 7; in other variants the same slots hold other views and
     * the casts throw ClassCastException.
     */
    public NumberPicker getMinutesPicker() { return (NumberPicker) firstView; }
    public NumberPicker getSecondsPicker() { return (NumberPicker) barView; }
}
