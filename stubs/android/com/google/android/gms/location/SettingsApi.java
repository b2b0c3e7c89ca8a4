// Stand-in for play-services-location's SettingsApi, which needs the Google Play services host that is
// not on these machines: only the members this app calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                LocationSettingsRequest request);
}
