/*
 * When its ViewStub inflates, looks up twelve required children of the inflated view in a fixed
 * order and, if every one exists, stores a WeatherBinding2 built from them on the HomeFragment.
 * The lookups are nested, so each one runs only after the one before has succeeded. The first
 * missing child stops the search and is the only one reported. The inflated root is used as the
 * binding's ConstraintLayout.
 */
package app.home;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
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

public final class HomeBindingInflateListener implements ViewStub.OnInflateListener {
    /**
     * Receives the binding. It is set only when inflation finds every required child.
     */
    public final HomeFragment fragment;

    public HomeBindingInflateListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Runs once for each inflation of the stub, with view being the newly inflated layout root.
     */
    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        HomeFragment homeFragment = this.fragment;
        // missingId always holds the id being looked up, so the thrown message names the first missing
        // view.
        int missingId = R.id.homeActionButton;
        // findChildViewById returns null when no view with this id exists under view, which leads
        // to the throw below. A view with the id but of another class fails the cast with
        // ClassCastException instead.
        MaterialTextView actionButton = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.homeActionButton);
        if (actionButton != null) {
            missingId = R.id.homeCity;
            MaterialTextView city = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.homeCity);
            if (city != null) {
                missingId = R.id.homeTemperature;
                MaterialTextView temperature = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.homeTemperature);
                if (temperature != null) {
                    missingId = R.id.homeAddress;
                    MaterialTextView address = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.homeAddress);
                    if (address != null) {
                        missingId = R.id.homeCurrentWeather;
                        ShapeableImageView currentWeather = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.homeCurrentWeather);
                        if (currentWeather != null) {
                            missingId = R.id.homeDate;
                            MaterialTextView dateText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.homeDate);
                            if (dateText != null) {
                                missingId = R.id.homePageIndicator;
                                // The page indicator comes from the circleindicator library, not
                                // from the platform or Material widgets.
                                CircleIndicator pageIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, R.id.homePageIndicator);
                                if (pageIndicator != null) {
                                    missingId = R.id.homeNextArrow;
                                    ShapeableImageView nextArrow = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.homeNextArrow);
                                    if (nextArrow != null) {
                                        missingId = R.id.homePreviousArrow;
                                        ShapeableImageView previousArrow = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.homePreviousArrow);
                                        if (previousArrow != null) {
                                            missingId = R.id.homeTime;
                                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.homeTime);
                                            if (timeText != null) {
                                                missingId = R.id.homeClockPager;
                                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.homeClockPager);
                                                if (viewPager != null) {
                                                    missingId = R.id.homeConditionIcon;
                                                    ShapeableImageView conditionIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.homeConditionIcon);
                                                    if (conditionIcon != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The root is cast to ConstraintLayout here, so a
                                                        // root of any other type throws ClassCastException
                                                        // even though every child was found. The return
                                                        // skips the throw below.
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
