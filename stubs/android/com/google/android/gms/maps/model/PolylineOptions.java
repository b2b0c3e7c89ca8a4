// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls.
package com.google.android.gms.maps.model;

/** The map draws nothing, so what a line looks like is not kept. */
public final class PolylineOptions {

    public PolylineOptions add(LatLng point) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }
}
