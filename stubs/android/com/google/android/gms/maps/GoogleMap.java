// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls. The map draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition());
    }

    /** Nothing is drawn, so there is no line to keep. */
    public void addPolyline(PolylineOptions options) {
    }

    /** Nothing is drawn, so there is no camera to move. */
    public void moveCamera(CameraUpdate update) {
    }
}
