package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binding of the home screen's weather / clock card, the layout its ViewStub (R.id.layoutStub)
 * inflates; built by HomeBindingInflateListener in the order of the constructor.
 */
public final class WeatherBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /** Opens the weather details (widget configure screen). */
    public final MaterialTextView actionButton;
    public final MaterialTextView city;
    public final MaterialTextView temperature;
    /** The address line of the current location. */
    public final MaterialTextView tvAddress;
    /** The current weather icon, loaded from the weather service. */
    public final ShapeableImageView currentWeather;
    public final MaterialTextView dateText;
    public final CircleIndicator pageIndicator;
    public final ShapeableImageView nextArrow;
    public final ShapeableImageView previousArrow;
    /** The live HH:mm:ss clock. */
    public final TextView timeText;
    /** The clock-theme pager. */
    public final ViewPager viewPager;
    /** Day / night condition picture. */
    public final ShapeableImageView conditionIcon;

    public WeatherBinding2(ConstraintLayout rootLayout, MaterialTextView actionButton, MaterialTextView city,
                           MaterialTextView temperature, MaterialTextView tvAddress, ShapeableImageView currentWeather,
                           MaterialTextView dateText, CircleIndicator pageIndicator, ShapeableImageView nextArrow,
                           ShapeableImageView previousArrow, TextView timeText, ViewPager viewPager,
                           ShapeableImageView conditionIcon) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.city = city;
        this.temperature = temperature;
        this.tvAddress = tvAddress;
        this.currentWeather = currentWeather;
        this.dateText = dateText;
        this.pageIndicator = pageIndicator;
        this.nextArrow = nextArrow;
        this.previousArrow = previousArrow;
        this.timeText = timeText;
        this.viewPager = viewPager;
        this.conditionIcon = conditionIcon;
    }

    /** The home screen and the page listener call the pager clockPager. */
    public ViewPager getClockPager() {
        return viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
