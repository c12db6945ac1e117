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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ads2.AdActivity2
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.model.CurrentLocationViewModel

/**
 * A screen that shows things for where the device is: while it is started and location access is
 * granted, the device location (the last known fix at once, then one fresh fix) goes into the
 * screen's CurrentLocationViewModel.
 */
abstract class BaseLocationActivity : AdActivity2() {

    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    }

    override fun onStart() {
        super.onStart()
        requestDeviceLocation()
    }

    override fun onStop() {
        stopLocationUpdates()
        super.onStop()
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    private fun requestDeviceLocation() {
        val manager = locationManager ?: return
        if (!hasLocationPermission()) return
        val target = ViewModelProvider(this)[CurrentLocationViewModel::class.java].locationLiveData
        try {
            val providers = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) target.value = last
            if (providers.isEmpty() || listener != null) return
            val oneShot = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    target.value = location
                    stopLocationUpdates()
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
                manager.requestLocationUpdates(provider, 0L, 0f, oneShot, Looper.getMainLooper())
            }
        } catch (e: Exception) {
            stopLocationUpdates()
        }
    }

    private fun stopLocationUpdates() {
        val l = listener ?: return
        listener = null
        try {
            locationManager?.removeUpdates(l)
        } catch (e: Exception) {
        }
    }
}
