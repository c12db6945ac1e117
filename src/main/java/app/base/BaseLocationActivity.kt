package app.base

import android.os.Bundle
import app.ads2.AdActivity2

/**
 * A screen that shows things for where the device is: while it is started and location access is
 * granted, the device location (the last known fix at once, then one fresh fix) goes into the
 * screen's CurrentLocationViewModel.
 */
abstract class BaseLocationActivity : AdActivity2() {

    private var locationFeed: DeviceLocationFeed? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationFeed = DeviceLocationFeed(this)
    }

    override fun onStart() {
        super.onStart()
        locationFeed?.start()
    }

    override fun onStop() {
        locationFeed?.stop()
        super.onStop()
    }
}
