// Stand-in for the geocoder result callback (renamed geocoding.AddressListener) that inputcontent/SessionCoordinator implements.
package geocoding

import android.location.Address

interface AddressListener {
    fun onAddress(address: Address)
}
