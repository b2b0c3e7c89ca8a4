// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The map draws nothing, so neither the title nor an info window is shown. */
    public void setTitle(String title) {
    }

    public void showInfoWindow() {
    }
}
