// Stand-in for Play services location's fused location client implementation (the app builds it
// as zzbi(context), SwitchingProvider id 14). It hands each request on to
// android.location.LocationManager: the listener is registered on every provider (passive
// left out) and each fix it gets goes to the LocationCallback as a LocationResult.
package com.google.android.gms.internal.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class zzbi implements FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public zzbi(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        try {
            LocationListener old;
            synchronized (listeners) {
                old = listeners.remove(callback);
            }
            if (old != null) {
                locationManager.removeUpdates(old);
            }
            LocationListener listener = new CallbackListener(callback);
            // Every provider except passive gets the listener with only the interval and minimum
            // distance, so the request's priority, maxUpdates and minimum update interval are
            // ignored here, while Play services applies them, for example ending updates after
            // maxUpdates fixes.
            for (String provider : locationManager.getAllProviders()) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getIntervalMillis(),
                            request.getMinUpdateDistanceMeters(), listener, looper != null ? looper : Looper.getMainLooper());
                }
            }
            synchronized (listeners) {
                listeners.put(callback, listener);
            }
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private static final class CallbackListener implements LocationListener {
        private final LocationCallback callback;

        CallbackListener(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Each result holds one fix from whichever provider sent it, so GPS and network fixes
            // can arrive interleaved.
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
