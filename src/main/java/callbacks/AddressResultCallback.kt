package callbacks

import android.location.Address
import app.common.AddressCallback
import app.common.DispatchRunnable

/** The resolved address of a geocode lookup, handed to DispatchRunnable of the same kind (25: widget screen title). */
class AddressResultCallback(private val target: Any, private val kind: Int) : AddressCallback {
    override fun onAddressResolved(address: Address?) {
        DispatchRunnable(kind, target, address).run()
    }
}
