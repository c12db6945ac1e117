// Stand-in for Play services location's settings client implementation (the app builds it as
// zzda(context), SwitchingProvider id 15). checkLocationSettings asks
// android.location.LocationManager which providers are enabled: a high-accuracy request (priority
// 100) needs GPS, any other request GPS or network. Satisfied -> LocationSettingsResponse; not
// satisfied -> ResolvableApiException(RESOLUTION_REQUIRED) whose resolution opens the system
// location settings; no location service at all -> ApiException(SETTINGS_CHANGE_UNAVAILABLE).
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zzda implements SettingsClient {
    private final Context context;

    public zzda(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "No location service")));
        }
        boolean gps = isEnabled(locationManager, LocationManager.GPS_PROVIDER);
        boolean network = isEnabled(locationManager, LocationManager.NETWORK_PROVIDER);
        boolean satisfied = true;
        // Only each request's priority is checked: needBle and alwaysShow are never read here,
        // while Play services also requires Bluetooth when needBle is set.
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            boolean met = locationRequest.getPriority() == 100 ? gps : (gps || network);
            satisfied = satisfied && met;
        }
        if (satisfied) {
            return Tasks.forResult(new LocationSettingsResponse(gps, network));
        }
        // Play services resolves with its own in-app dialog that turns location on, not by sending
        // the user to the system settings screen.
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", resolution)));
    }

    private static boolean isEnabled(LocationManager locationManager, String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
