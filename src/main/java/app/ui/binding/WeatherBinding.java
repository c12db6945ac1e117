/*
 * Inflates activity_weather and holds its ConstraintLayout root plus thirty-seven child views in
 * public final fields. inflate looks up every id from one table and throws on the first missing
 * one. It passes the found views to the constructor by index, each cast to its field type, so the
 * ids table, the casts and the constructor's parameter list must all list the views in the same
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/**
 * Binding of the weather screen (R.layout.activity_weather): search bar, current conditions,
 * details, the hourly / daily forecast tabs with their list, and the hint shown before a search.
 */
public final class WeatherBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot. It is not part of the ids table.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final TextView titleText;
    public final MaterialCardView card;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final ImageView clearButton;
    public final ImageView refreshButton;
    public final TextView cityName;
    public final TextView actionButton;
    public final TextView addressText;
    /**
     * There are two separate ProgressBars: loadingIndicator is views[10] (R.id.loadingIndicator)
     * and progressBar is views[11]. Swapping their ids in the table would swap the fields without
     * any error, since both casts are to ProgressBar.
     */
    public final ProgressBar loadingIndicator;
    public final ProgressBar progressBar;
    public final LinearLayout weatherLayout;
    public final TextView dateText;
    public final TextView locationText;
    /**
     * celsiusText and fahrenheitText are views[15] and views[16]. As with other neighbours of the
     * same type, only the order of the ids table decides which is which.
     */
    public final TextView celsiusText;
    public final TextView fahrenheitText;
    public final TextView conditionText;
    public final TextView temperatureText;
    public final TextView feelsLikeText;
    public final TextView updatedText;
    public final LinearLayout detailsLayout;
    public final TextView humidityText;
    public final TextView windText;
    public final TextView pressureText;
    public final TextView visibilityText;
    public final TextView uvText;
    public final TextView sunriseText;
    public final TextView sunsetText;
    /**
     * searchButton and locationButton are LinearLayouts, not Button widgets; they are views[29]
     * and views[30].
     */
    public final LinearLayout searchButton;
    public final LinearLayout locationButton;
    public final TextView citiesTab;
    public final TextView historyTab;
    /**
     * views[33], the only RecyclerView. Its cast fails at inflate time if R.id.forecastList names
     * another kind of view in the layout.
     */
    public final RecyclerView forecastList;
    /**
     * hintLayout, hintImage and hintText are the last three entries, views[34] to views[36].
     */
    public final LinearLayout hintLayout;
    public final ImageView hintImage;
    public final TextView hintText;

    /**
     * Public, so a binding can also be built from views found elsewhere. The arguments after the
     * root follow the order of the ids table.
     */
    public WeatherBinding(ConstraintLayout rootLayout, ImageView backButton, TextView titleText, MaterialCardView card, EditText searchInput, ImageView searchIcon, ImageView clearButton, ImageView refreshButton, TextView cityName, TextView actionButton, TextView addressText, ProgressBar loadingIndicator, ProgressBar progressBar, LinearLayout weatherLayout, TextView dateText, TextView locationText, TextView celsiusText, TextView fahrenheitText, TextView conditionText, TextView temperatureText, TextView feelsLikeText, TextView updatedText, LinearLayout detailsLayout, TextView humidityText, TextView windText, TextView pressureText, TextView visibilityText, TextView uvText, TextView sunriseText, TextView sunsetText, LinearLayout searchButton, LinearLayout locationButton, TextView citiesTab, TextView historyTab, RecyclerView forecastList, LinearLayout hintLayout, ImageView hintImage, TextView hintText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.card = card;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.refreshButton = refreshButton;
        this.cityName = cityName;
        this.actionButton = actionButton;
        this.addressText = addressText;
        this.loadingIndicator = loadingIndicator;
        this.progressBar = progressBar;
        this.weatherLayout = weatherLayout;
        this.dateText = dateText;
        this.locationText = locationText;
        this.celsiusText = celsiusText;
        this.fahrenheitText = fahrenheitText;
        this.conditionText = conditionText;
        this.temperatureText = temperatureText;
        this.feelsLikeText = feelsLikeText;
        this.updatedText = updatedText;
        this.detailsLayout = detailsLayout;
        this.humidityText = humidityText;
        this.windText = windText;
        this.pressureText = pressureText;
        this.visibilityText = visibilityText;
        this.uvText = uvText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.searchButton = searchButton;
        this.locationButton = locationButton;
        this.citiesTab = citiesTab;
        this.historyTab = historyTab;
        this.forecastList = forecastList;
        this.hintLayout = hintLayout;
        this.hintImage = hintImage;
        this.hintText = hintText;
    }

    /**
     * Declared to return View, although the field it returns is a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates the weather screen without a parent; a missing view throws with its name. */
    public static WeatherBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against one,
        // and attaching the root is left to the caller.
        View root = inflater.inflate(R.layout.activity_weather, null, false);
        // The table has 37 ids, and each id's position is the index the constructor call below
        // reads. For example, R.id.card is at index 2 and becomes the MaterialCardView.
        int[] ids = {
                R.id.backButton, R.id.titleText, R.id.card, R.id.searchInput, R.id.searchIcon, R.id.clearButton, R.id.refreshButton, R.id.cityName, R.id.actionButton, R.id.addressText, R.id.loadingIndicator, R.id.progressBar, R.id.weatherLayout, R.id.dateText, R.id.locationText, R.id.celsiusText, R.id.fahrenheitText, R.id.conditionText, R.id.temperatureText, R.id.feelsLikeText, R.id.updatedText, R.id.detailsLayout, R.id.humidityText, R.id.windText, R.id.pressureText, R.id.visibilityText, R.id.uvText, R.id.sunriseText, R.id.sunsetText, R.id.searchButton, R.id.locationButton, R.id.citiesTab, R.id.historyTab, R.id.forecastList, R.id.hintLayout, R.id.hintImage, R.id.hintText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the root's children and their descendants, never the root
            // itself, and returns the first match in child order.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // A missing id ends inflation here with its resource name in the message, and the
                // ids after it are not checked.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root cast needs activity_weather's top view to be a ConstraintLayout. Each element
        // cast throws ClassCastException if the layout gives that id a different widget type.
        return new WeatherBinding((ConstraintLayout) root,
                (ImageView) views[0],
                (TextView) views[1],
                (MaterialCardView) views[2],
                (EditText) views[3],
                (ImageView) views[4],
                (ImageView) views[5],
                (ImageView) views[6],
                (TextView) views[7],
                (TextView) views[8],
                (TextView) views[9],
                (ProgressBar) views[10],
                (ProgressBar) views[11],
                (LinearLayout) views[12],
                (TextView) views[13],
                (TextView) views[14],
                (TextView) views[15],
                (TextView) views[16],
                (TextView) views[17],
                (TextView) views[18],
                (TextView) views[19],
                (TextView) views[20],
                (LinearLayout) views[21],
                (TextView) views[22],
                (TextView) views[23],
                (TextView) views[24],
                (TextView) views[25],
                (TextView) views[26],
                (TextView) views[27],
                (TextView) views[28],
                (LinearLayout) views[29],
                (LinearLayout) views[30],
                (TextView) views[31],
                (TextView) views[32],
                (RecyclerView) views[33],
                (LinearLayout) views[34],
                (ImageView) views[35],
                (TextView) views[36]);
    }
}
