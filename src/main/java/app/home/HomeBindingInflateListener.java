package app.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.WeatherBinding2;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;

import me.relex.circleindicator.CircleIndicator;

/**
 * Builds the home WeatherBinding2 from the stub's inflated layout and stores it on the fragment.
 */
public final class HomeBindingInflateListener implements ViewStub.OnInflateListener {
    public final HomeFragment fragment;

    public HomeBindingInflateListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        HomeFragment homeFragment = this.fragment;
        // i always holds the id being looked up, so the thrown message names the first missing
        // view.
        int i = 2131427420;
        // Each lookup is nested inside the previous check. Views are searched in this fixed order,
        // and the first null ends the search.
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427420);
        if (materialTextView != null) {
            i = 2131427577;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427577);
            if (materialTextView2 != null) {
                i = 2131427582;
                MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427582);
                if (materialTextView3 != null) {
                    i = 2131427583;
                    MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427583);
                    if (materialTextView4 != null) {
                        i = 2131427585;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427585);
                        if (shapeableImageView != null) {
                            i = 2131427601;
                            MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427601);
                            if (materialTextView5 != null) {
                                i = 2131427776;
                                CircleIndicator circleIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, 2131427776);
                                if (circleIndicator != null) {
                                    i = 2131427974;
                                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427974);
                                    if (shapeableImageView2 != null) {
                                        i = 2131428049;
                                        ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131428049);
                                        if (shapeableImageView3 != null) {
                                            i = 2131428358;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428358);
                                            if (textView != null) {
                                                i = 2131428401;
                                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, 2131428401);
                                                if (viewPager != null) {
                                                    i = 2131428420;
                                                    ShapeableImageView shapeableImageView4 = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131428420);
                                                    if (shapeableImageView4 != null) {
                                                        // The root must be a ConstraintLayout, or this cast
                                                        // throws. Children are passed in the order the
                                                        // binding constructor expects.
                                                        homeFragment.mWeatherBinding = new WeatherBinding2((ConstraintLayout) view, materialTextView, materialTextView2, materialTextView3, materialTextView4, shapeableImageView, materialTextView5, circleIndicator, shapeableImageView2, shapeableImageView3, textView, viewPager, shapeableImageView4);
                                                        return;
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
        // Reached when any child is missing. mWeatherBinding is then left unchanged, and the error
        // names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
