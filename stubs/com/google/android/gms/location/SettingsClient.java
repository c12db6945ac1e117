// Stand-in for Play services location's SettingsClient (implemented by
// com.google.android.gms.internal.location.zzda on top of android.location.LocationManager).
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

public interface SettingsClient {
    Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request);
}
