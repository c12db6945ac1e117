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
        // missingId always holds the id being looked up, so the thrown message names the first missing
        // view.
        int missingId = 2131427420;
        // Each lookup is nested inside the previous check. Views are searched in this fixed order,
        // and the first null ends the search.
        MaterialTextView actionButton = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427420);
        if (actionButton != null) {
            missingId = 2131427577;
            MaterialTextView city = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427577);
            if (city != null) {
                missingId = 2131427582;
                MaterialTextView temperature = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427582);
                if (temperature != null) {
                    missingId = 2131427583;
                    MaterialTextView address = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427583);
                    if (address != null) {
                        missingId = 2131427585;
                        ShapeableImageView currentWeather = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427585);
                        if (currentWeather != null) {
                            missingId = 2131427601;
                            MaterialTextView dateText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131427601);
                            if (dateText != null) {
                                missingId = 2131427776;
                                CircleIndicator pageIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, 2131427776);
                                if (pageIndicator != null) {
                                    missingId = 2131427974;
                                    ShapeableImageView nextArrow = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427974);
                                    if (nextArrow != null) {
                                        missingId = 2131428049;
                                        ShapeableImageView previousArrow = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131428049);
                                        if (previousArrow != null) {
                                            missingId = 2131428358;
                                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, 2131428358);
                                            if (timeText != null) {
                                                missingId = 2131428401;
                                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, 2131428401);
                                                if (viewPager != null) {
                                                    missingId = 2131428420;
                                                    ShapeableImageView conditionIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131428420);
                                                    if (conditionIcon != null) {
                                                        // The root must be a ConstraintLayout, or this cast
                                                        // throws. Children are passed in the order the
                                                        // binding constructor expects.
                                                        homeFragment.mWeatherBinding = new WeatherBinding2((ConstraintLayout) view, actionButton, city, temperature, address, currentWeather, dateText, pageIndicator, nextArrow, previousArrow, timeText, viewPager, conditionIcon);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
