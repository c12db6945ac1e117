package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.weather

import android.location.Address
import android.location.Geocoder
import org.json.JSONArray
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

/**
 * The device's geocoding backend (the host's part of android.location.Geocoder; Robolectric's own
 * shadow ignores the name asked for): names and coordinates are looked up at the weather service's
 * geocoding API, i.e. the weather-server stand-in that `weather.server` names.
 */
@Implements(Geocoder::class)
class ServerGeocoder {

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(lookUp("reverse?lat=$latitude&lon=$longitude&limit=$maxResults"))
    }

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(lookUp("direct?q=" + URLEncoder.encode(name, "UTF-8") + "&limit=$maxResults"))
    }

    private fun lookUp(query: String): List<Address> {
        val places = JSONArray(URL(System.getProperty("weather.server") + "/geo/1.0/" + query).readText())
        return (0 until places.length()).map {
            val place = places.getJSONObject(it)
            Address(Locale.getDefault()).apply {
                latitude = place.getDouble("lat")
                longitude = place.getDouble("lon")
                locality = place.getString("name")
                countryCode = place.getString("country")
                setAddressLine(0, "$locality, $countryCode")
            }
        }
    }

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}
