// Stand-in for play-services-location's LocationSettingsRequest, which needs the Google Play services
// host that is not on these machines: only the members this app calls. The check it is given to only
// asks whether location is on at all, so what the request holds is not kept.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
