// Stand-in for Play services location's FusedLocationProviderClient (implemented by
// com.google.android.gms.internal.location.zzbi on top of android.location.LocationManager).
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
