/*
 * Pushes fixes into a LiveData of the activity-scoped view model. start and stop share the single
 * listener field, which also marks a pending request. A second start while a request is pending
 * only refreshes the last known fix. The listener removes itself after its first delivery.
 */
package app.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.model.CurrentLocationViewModel

/**
 * Feeds the device location into [activity]'s CurrentLocationViewModel while location access is
 * granted: [start] gives the last known fix at once, then one fresh fix; [stop] ends the request.
 * The location screens (BaseLocationActivity, the weather screen) start it in onStart and stop it
 * in onStop.
 */
class DeviceLocationFeed(private val activity: ComponentActivity) {

    /**
     * Null when the service is missing, and then start does nothing.
     */
    private val locationManager: LocationManager? = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private var listener: LocationListener? = null

    /**
     * Either a fine or a coarse grant is enough.
     */
    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    fun start() {
        val manager = locationManager ?: return
        if (!hasLocationPermission()) return
        // ViewModelProvider(activity) returns the same instance the screen observes.
        val target = ViewModelProvider(activity)[CurrentLocationViewModel::class.java].locationLiveData
        try {
            val providers = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
            // Picks the newest fix by timestamp among the enabled non-passive providers. For
            // example, gps at 1000 ms and network at 2000 ms yields the network fix.
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) target.value = last
            // No request is made when no provider is enabled or one is already pending.
            if (providers.isEmpty() || listener != null) return
            val oneShot = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    target.value = location
                    // The one listener is registered with every provider, so the first fix from
                    // any of them ends all of them.
                    stop()
                }

                @Deprecated("Deprecated in Java")
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }

                override fun onProviderEnabled(provider: String) {
                }

                override fun onProviderDisabled(provider: String) {
                }
            }
            listener = oneShot
            for (provider in providers) {
                // With zero interval and zero distance, the first available update is delivered on
                // the main thread.
                manager.requestLocationUpdates(provider, 0L, 0f, oneShot, Looper.getMainLooper())
            }
        } catch (e: Exception) {
            // Any registration already made before the failure is dropped.
            stop()
        }
    }

    fun stop() {
        val current = listener ?: return
        // The field is cleared before removal, so a later start can register again even if
        // removeUpdates throws.
        listener = null
        try {
            locationManager?.removeUpdates(current)
        } catch (e: Exception) {
        }
    }
}
