// Stand-in for Play services location's LocationSettingsRequest: the location requests whose
// needs SettingsClient.checkLocationSettings compares with the device's location providers.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> locationRequests;
    private final boolean alwaysShow;
    private final boolean needBle;

    public LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = new ArrayList<>(locationRequests);
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    public List<LocationRequest> getLocationRequests() {
        return locationRequests;
    }
}
