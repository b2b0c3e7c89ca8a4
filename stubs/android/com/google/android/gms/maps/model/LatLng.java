// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Kept as given; the library clamps latitude to -90..90 and wraps longitude into
        // -180..180.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
