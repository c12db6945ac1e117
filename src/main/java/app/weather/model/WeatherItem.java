package app.weather.model;

/**
 * One forecast row (hourly or daily) of the weather screen: time label, condition icon and
 * temperature text.
 */
public final class WeatherItem {
    public final String title;
    public final int iconResId;
    public final String subtitle;

    public WeatherItem(String title, int iconResId, String subtitle) {
        this.title = title;
        this.iconResId = iconResId;
        this.subtitle = subtitle;
    }
}
