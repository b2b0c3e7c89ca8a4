// Stand-in for play-services-location's LocationRequest, which needs the Google Play services host
// that is not on these machines: only the members this app calls.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000;
    private long fastestInterval = interval / 6;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        // Any value is kept; the library throws for an unknown priority.
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    int getPriority() {
        return priority;
    }

    /** The platform takes one minimum time between updates: the fastest the app accepts. */
    long getMinUpdateMillis() {
        return Math.min(interval, fastestInterval);
    }
}
