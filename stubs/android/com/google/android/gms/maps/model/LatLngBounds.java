// Stand-in for play-services-maps, which needs the Google Play services host that is not on these
// machines: only the members this app calls.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    private LatLngBounds() {
    }

    public static final class Builder {
        private boolean empty = true;

        public Builder include(LatLng point) {
            empty = false;
            return this;
        }

        public LatLngBounds build() {
            if (empty) {
                throw new IllegalStateException("No included points");
            }
            return new LatLngBounds();
        }
    }
}
