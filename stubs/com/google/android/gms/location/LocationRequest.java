// Stand-in for Play services location's LocationRequest (com.google.android.gms:play-services-location),
// which stays off the class path. Holds the request values the app builds; zzbi hands them to
// android.location.LocationManager.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    /**
     * The fields from here to clientIdentity are stored without getters in this stub, unlike Play
     * services, whose LocationRequest exposes values such as getDurationMillis,
     * getMaxUpdateDelayMillis and getGranularity.
     */
    private final long maxUpdateDelayMillis;
    private final long durationMillis;
    private final long expirationTime;
    private final int maxUpdates;
    private final float minUpdateDistanceMeters;
    private final boolean waitForAccurateLocation;
    private final long maxUpdateAgeMillis;
    private final int granularity;
    private final int throttleBehavior;
    private final boolean bypass;
    private final WorkSource workSource;
    private final Object clientIdentity;

    /** Argument order as the app's provider (SwitchingProvider id 13) passes them. */
    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateDelayMillis,
                           long durationMillis, long expirationTime, int maxUpdates, float minUpdateDistanceMeters,
                           boolean waitForAccurateLocation, long maxUpdateAgeMillis, int granularity, int throttleBehavior,
                           boolean bypass, WorkSource workSource, Object clientIdentity) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.maxUpdateDelayMillis = maxUpdateDelayMillis;
        this.durationMillis = durationMillis;
        this.expirationTime = expirationTime;
        this.maxUpdates = maxUpdates;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.throttleBehavior = throttleBehavior;
        this.bypass = bypass;
        this.workSource = workSource;
        this.clientIdentity = clientIdentity;
    }

    /** 100 = high accuracy (satellite fix wanted); other values accept a network fix. */
    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public int getMaxUpdates() {
        return maxUpdates;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }
}
