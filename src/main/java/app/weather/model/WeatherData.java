package app.weather.model;

/**
 * Current weather as BackgroundTask parses it from OpenWeather's "weather" answer and
 * WeatherCallback shows it.
 */
public final class WeatherData {
    /** "CITY, CC" (name upper-cased, then sys.country). */
    public String location;
    public double tempCelsius;
    public double tempFahrenheit;
    /** weather[0].description. */
    public String condition;
    public String icon;
    public double weatherId;
    /** e.g. "80.0 %". */
    public String humidity;
    /** e.g. "3.5 m/s". */
    public String wind;
    /** Unix seconds. */
    public int sunrise;
    public int sunset;
}
