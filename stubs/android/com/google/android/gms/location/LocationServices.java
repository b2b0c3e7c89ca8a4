// Stand-in for play-services-location's LocationServices, which needs the Google Play services host
// that is not on these machines: only the members this app calls. Both answer from the platform
// LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    /**
     * Location is usable when a platform provider other than the passive one is on. If none is, the
     * resolution opens the system's location settings.
     */
    public static final SettingsApi SettingsApi = (client, request) -> {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The request is ignored here; the library checks the settings against each location
        // request it holds.
        boolean usable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Status status = usable
                ? new Status(LocationSettingsStatusCodes.SUCCESS)
                : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off",
                        PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                PendingIntent.FLAG_IMMUTABLE));
        return new PendingResult<>(new LocationSettingsResult(status, new LocationSettingsStates()));
    };

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
