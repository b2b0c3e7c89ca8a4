// Stand-in for play-services-location's LocationSettingsStatusCodes, which needs the Google Play
// services host that is not on these machines: only the members this app calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = CommonStatusCodes.SUCCESS;
    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;

    private LocationSettingsStatusCodes() {
    }
}
