package app.weather.flow;

/**
 * Holds the WeatherApi it was built with and adds no methods of its own.
 */
public final class WeatherRepositoryImpl implements WeatherRepository {
    public final WeatherApi api;

    public WeatherRepositoryImpl(WeatherApi api) {
        this.api = api;
    }

}
