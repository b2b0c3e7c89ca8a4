// Stand-in for play-services-location's LocationCallback, which needs the Google Play services host
// that is not on these machines: only the members this app calls.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
