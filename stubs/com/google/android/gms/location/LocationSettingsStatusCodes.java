// Stand-in for Play services location's LocationSettingsStatusCodes (status codes of a failed
// checkLocationSettings; RESOLUTION_REQUIRED comes from the real CommonStatusCodes).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LocationSettingsStatusCodes extends CommonStatusCodes {
    /** Location settings can't be changed to meet the request; no dialog can fix it. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
