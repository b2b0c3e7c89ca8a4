// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls. The map draws nothing.
package com.google.android.gms.maps;

/** Where a camera move goes; made by CameraUpdateFactory. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
