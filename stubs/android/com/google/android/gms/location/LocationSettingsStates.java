// Stand-in for play-services-location's LocationSettingsStates, which needs the Google Play services
// host that is not on these machines: only the members this app calls.
package com.google.android.gms.location;

/**
 * Holds nothing; the library's class reports whether each provider is present and usable.
 */
public final class LocationSettingsStates {
}
