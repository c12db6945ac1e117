/*
 * The constructor fixes the mode: the no-arg form gives type 0, the weather fetch, and the
 * AddAlarmActivity form gives type 1, which the non-zero branch handles. Type 0 turns the JSON
 * response into a WeatherData on the worker thread, and onPostExecute hands it to the
 * WeatherListener set through setTarget. Type 1 writes the activity's fields to the alarm
 * database, reschedules the alarm if needed and returns null. A type 0 task whose target stays
 * null still fetches but delivers nothing.
 */
package app.weather.fetch;

import alarm.db.AlarmDatabase;

import task.AsyncWorker;

import alarm.util.AlarmUtils;

import app.weather.model.WeatherData;

import app.common.AppUtils;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Runs in the background either to fetch the weather for a latitude
 * and longitude or to save the alarm edited in {@link AddAlarmActivity}.
 */
public final class BackgroundTask extends AsyncWorker {
    /**
     * Holds a WeatherListener for type 0 and an AddAlarmActivity for type 1. It is cast only when
     * used, so a target of the wrong type fails there with ClassCastException.
     */
    public Object target;
    public final int type;

    public BackgroundTask() {
        super(0);
        this.type = 0;
    }

    public BackgroundTask(AddAlarmActivity alarmActivity) {
        super(0);
        this.type = 1;
        target = alarmActivity;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] aParams) {
        // For type 0, params[0] is the latitude and params[1] the longitude, passed with a URL
        // template that has lat before lon.
        String[] params = (String[]) aParams;
        switch (this.type) {
            case 0:
                JSONObject jsonObj = null;
                if (params != null) {
                    // Null params skip the request, and the result is null.
                    jsonObj = AppUtils.fetchWeather("http://api.openweathermap.org/data/2.5/weather?lat=%s&lon=%s&units=metric", params[0], params[1]);
                }
                WeatherData weatherData = null;
                // A missing key or a wrong value type throws a JSONException that is caught below.
                // The whole result then becomes null, never a partly filled WeatherData.
                if (jsonObj != null) {
                    try {
                        JSONObject mainObj = jsonObj.getJSONObject("main");
                        JSONObject sysObj = jsonObj.getJSONObject("sys");
                        // Only the first entry of the weather array is used.
                        JSONObject weatherObj = jsonObj.getJSONArray("weather").getJSONObject(0);
                        JSONObject cloudObj = jsonObj.getJSONObject("clouds");

                        double temp = mainObj.getDouble("temp");
                        String description = weatherObj.getString("description");
                        String icon = weatherObj.getString("icon");
                        double weatherId = weatherObj.getDouble("id");
                        double pressure = mainObj.getDouble("pressure");
                        // The double is concatenated, so humidity 65 becomes "65.0 %", and a wind
                        // speed of 3.6 becomes "3.6 m/s".
                        String humidity = mainObj.getDouble("humidity") + " %";
                        String wind = jsonObj.getJSONObject("wind").getDouble("speed") + " m/s";
                        int sunset = sysObj.getInt("sunset");
                        int sunrise = sysObj.getInt("sunrise");
                        int clouds = cloudObj.getInt("all");
                        // Uppercasing with Locale.US keeps the result the same on every device
                        // locale. For example, "london" and "GB" give "LONDON, GB".
                        String cityName = jsonObj.getString("name").toUpperCase(Locale.US)
                                + ", " + sysObj.getString("country");

                        weatherData = new WeatherData();
                        weatherData.tempCelsius = temp;
                        // Celsius to Fahrenheit: 20 °C gives 9 * 20 / 5 + 32 = 68 °F.
                        weatherData.tempFahrenheit = (9 * temp) / 5 + 32;
                        weatherData.condition = description;
                        weatherData.icon = icon;
                        weatherData.weatherId = weatherId;
                        weatherData.humidity = humidity;
                        weatherData.wind = wind;
                        weatherData.sunset = sunset;
                        weatherData.sunrise = sunrise;
                        weatherData.location = cityName;
                    } catch (Exception e) {
                        return null;
                    }
                }
                return weatherData;

            default:
                // Type 1 ignores params and reads every value from the activity.
                AddAlarmActivity activity = (AddAlarmActivity) target;
                try {
                    // Update database in background
                    activity.alarmDatabase.updateAlarm(true,
                            activity.alarmId, activity.alarmTime, activity.amPm,
                            AlarmDatabase.encodeDaysAndMarkNext(activity.repeatDays,
                                    activity.alarmTime),
                            activity.ringtoneUri, activity.volumeProgress, activity.soundInMannerMode,
                            activity.vibrationOn, activity.snoozeOn, activity.snoozeMinutes);

                    // When snooze is off, any snooze already scheduled for this alarm is
                    // cancelled. A failure there is ignored so the reschedule below still runs.
                    if (!activity.snoozeOn)
                        try {
                            AlarmUtils.cancelSnoozeAlarm(activity.context, activity.alarmId);
                        } catch (Exception ignored) {
                        }

                    // Reschedule alarm if time is changed
                    if (activity.timeChanged) {
                        try {
                            // The old schedule is cancelled before the alarm is scheduled again at
                            // its new time.
                            AlarmUtils.cancelAlarm(activity.context, activity.alarmId);
                        } catch (Exception ignored) {
                        }
                        activity.scheduleAlarmById(activity.alarmId);
                    }
                } catch (Exception e) {
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0:
                WeatherData weather = (WeatherData) result;
                // A failed fetch or parse arrives here as null, and it is still passed on, so the
                // listener has to handle null weather.
                WeatherListener weatherLoadListener = (WeatherListener) target;
                if (weatherLoadListener != null)
                    weatherLoadListener.onWeatherLoaded(weather);
                return;
            default:
        }
    }
}
