package app.ui.main

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.common.AddressCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Activity-scoped address lookup (ActivityComponentImpl.createWorkerParams): reverse-geocodes a
 * position on the app scope and reports the first address (or null) on the main thread.
 */
class AddressLookup {
    lateinit var context: Context
    lateinit var coroutineScope: CoroutineScope
    private var job: Job? = null

    fun fetchAddress(latitude: Double, longitude: Double, callback: AddressCallback) {
        job?.cancel()
        job = coroutineScope.launch {
            val address: Address? = withContext(Dispatchers.IO) {
                try {
                    @Suppress("DEPRECATION")
                    Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
            }
            withContext(Dispatchers.Main) { callback.onAddressResolved(address) }
        }
    }

    /** The home screen's name for [fetchAddress]. */
    fun getAddress(latitude: Double, longitude: Double, callback: AddressCallback) =
        fetchAddress(latitude, longitude, callback)

    fun cancel() {
        job?.cancel()
        job = null
    }
}
