// Stand-in for Play services location's LocationSettingsResponse: the success result of
// SettingsClient.checkLocationSettings, telling which location providers are usable.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    public LocationSettingsResponse(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }
}
