package app.common;

import android.location.Address;

/**
 * Callback for address results.
 */
public interface AddressCallback {
  /**
   * GeocodeCoroutine passes whatever resultHolder holds, even after a failed lookup.
   */
  void onAddressResolved(Address address);
}
