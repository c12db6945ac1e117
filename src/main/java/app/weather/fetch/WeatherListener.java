package app.weather.fetch;

import app.weather.model.WeatherData;

/**
 * Receives the weather that {@link BackgroundTask} loaded
 * for a latitude and longitude.
 */
public interface WeatherListener {
    /**
     * Receives null when the request or the parsing of its JSON failed.
     */
    void onWeatherLoaded(WeatherData weather);
}
