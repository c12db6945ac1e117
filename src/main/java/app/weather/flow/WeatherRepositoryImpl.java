/*
 * getWeather hands the whole request to WeatherFlowKt.weatherState, passing this repository with
 * the coordinates, key and continuation. The UIState-wrapped WeatherMainModel comes back through
 * that continuation, not through the return value's declared type.
 */
package app.weather.flow;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.UIState;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel;

import kotlin.coroutines.Continuation;

/**
 * Holds the WeatherApi it was built with; its one request is WeatherFlow's weatherState.
 */
public final class WeatherRepositoryImpl implements WeatherRepository {
    public final WeatherApi api;

    public WeatherRepositoryImpl(WeatherApi api) {
        this.api = api;
    }

    @Override
    public Object getWeather(double lat, double lon, String apiKey, Continuation<? super UIState<WeatherMainModel>> continuation) {
        return WeatherFlowKt.weatherState(this, lat, lon, apiKey, continuation);
    }
}
