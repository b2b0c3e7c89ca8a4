// Stand-in for play-services-location's LocationResult, which needs the Google Play services host
// that is not on these machines: only the members this app calls.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(locations));
    }

    public List<Location> getLocations() {
        return locations;
    }
}
