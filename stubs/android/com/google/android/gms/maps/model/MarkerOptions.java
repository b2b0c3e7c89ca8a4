// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
