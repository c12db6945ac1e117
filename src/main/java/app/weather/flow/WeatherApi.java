/*
 * Declares a Retrofit suspending GET to the relative path "weather", with coordinates and key sent
 * as the lat, lon and appid query parameters. The WeatherMainModel result resumes the
 * continuation.
 */
package app.weather.flow;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.weather_model.WeatherMainModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi {
    @GET("weather")
    Object getWeather(
            @Query("lat") double latitude,
            @Query("lon") double longitude,
            @Query("appid") String apiKey,
            Continuation<? super WeatherMainModel> continuation
    );

}
