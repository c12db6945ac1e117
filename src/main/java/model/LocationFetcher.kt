package model

import android.location.Location

/**
 * The step CurrentLocationViewModel runs each new location through before its mediator emits it.
 * Its observers (AfterRingActivity, WeatherActivity via ReminderCallback 9) read latitude and
 * longitude from the emitted value and look the city up themselves, so the location is passed on
 * unchanged.
 */
class LocationFetcher {
    fun fetchCityName(location: Location?): Any? = location
}
