/*
 * doInBackground stores at most one geocoder match for the first string parameter in the addresses
 * field. onPostExecute reads that field after completion, so the two steps share state instead of
 * passing a result. The owner, set with setOwner, must hold a WeatherActivity for the coordinates
 * to be used.
 */
package app.weather.fetch;

import app.common.ActivityHolder;

import task.AsyncWorker;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the coordinates of a place name in the background
 * and loads the weather for them in WeatherActivity.
 */
public final class GeocodeTask extends AsyncWorker {
    public ActivityHolder owner;
    public final Geocoder geocoder;
    public List addresses;

    public GeocodeTask(Context context) {
        super(0);
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    public void setOwner(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (params != null)
            try {
                // Asks for at most 1 match. On an IOException, addresses keeps its previous value,
                // null on a fresh task, and onPostExecute then does nothing.
                addresses = geocoder.getFromLocationName(((String[]) params)[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

        return null;
    }

    @Override
    public final void onPostExecute(Object nothing) {
        if (owner != null && addresses != null && !addresses.isEmpty()) {
            double latitude = ((Address) addresses.get(0)).getLatitude();
            double longitude = ((Address) addresses.get(0)).getLongitude();
            WeatherActivity activity = (WeatherActivity) owner.activity;
            // The pending-search flag is cleared only when a match is found. Otherwise it stays as
            // it was.
            activity.setSearchPending(false);
            activity.fetchWeather(latitude, longitude);
        }
    }

}
