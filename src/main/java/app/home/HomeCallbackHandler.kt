/*
 * Handles three kinds of HomeFragment callback chosen by mode: drawer open or close, city search
 * results, and location settings being satisfied. Each call gets one untyped value, which is cast
 * to the type its mode expects, so a value of the wrong type throws ClassCastException.
 */
package app.home

import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import model.ClockTheme
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment

/**
 * Callbacks of [HomeFragment]:
 *  mode 0: drawer state changes
 *  mode 1: city search results
 *  other: location settings satisfied, starts location updates
 */
class HomeCallbackHandler(val fragment: HomeFragment, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Null and any value other than 0 or 1 are ignored; open and close both send -1 to
                // the shared view model.
                val num = value as Int?
                when (num) {
                    1 -> {
                        Log.d("DRAWER", "open in home")
                        fragment.sharedViewModel.updateDrawerState(-1)
                    }

                    0 -> {
                        Log.d("DRAWER", "close in home")
                        fragment.sharedViewModel.updateDrawerState(-1)
                    }
                }
            }

            1 -> {
                // A null value fails this cast; a list that is non-empty but not an ArrayList goes
                // to the clearing branch below.
                val list = value as List<*>
                if (list.isNotEmpty() && list is ArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.clockList = list as List<ClockTheme>
                    val adapter = fragment.countryAdapter
                    // Copies the list through JSON; falls back to a shallow copy
                    val copy: ArrayList<*> = try {
                        // The JSON round trip gives the adapter a new list instance whose element
                        // type is set by CountryListType, so later changes to clockList do not
                        // reach the submitted list.
                        Gson().fromJson<ArrayList<*>>(
                            Gson().toJson(list),
                            CountryListType().type
                        )
                    } catch (e: Exception) {
                        // If serializing or parsing fails for any reason, a shallow copy is used
                        // instead, and its elements are shared with clockList.
                        ArrayList(list)
                    }
                    adapter.submitList(copy)
                } else {
                    (fragment.clockList as? MutableList<*>)?.clear()
                    fragment.countryAdapter.submitList(emptyList<Any>())
                }
            }

            else -> {
                // Either fine or coarse location is enough. With neither, nothing happens.
                if (ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Updates are delivered on the main looper to mLocationCallback, and the
                    // address is fetched right after the request is made.
                    fragment.mFusedLocationClient.requestLocationUpdates(
                        fragment.locationRequest,
                        fragment.mLocationCallback,
                        Looper.getMainLooper()
                    )
                    fragment.fetchAddress()
                }
            }
        }
    }
}
