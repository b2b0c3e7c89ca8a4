/*
 * Wraps the fused location client for the two screens: the constructor builds a balanced-power
 * request with default intervals, setUpdateInterval may override them, and tryGetLocation starts
 * delivering updates to the single callback given at construction. removeLocationCallback stops
 * them, and callers call it when the view goes away or, as the airport locator does, after the
 * first result.
 */
package aero.aeron.ui.screens.flightlog;

import aero.aeron.constants.Const;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationController {
    private Context context;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationProvider;

    /**
     * Both interval fields only seed the request in createLocationRequest; later changes go
     * straight to locationRequest.
     */
    private int updateInterval = Const.LOCATION_UPDATES_INTERVAL_DEFAULT;  /* ms */
    private int fastestInterval = Const.CAN_HANDLE_UPDATES_INTERVAL; /* ms */

    public LocationController(Context context, LocationCallback locationCallback) {
        this.context = context;
        this.locationCallback = locationCallback;

        initialize();
    }

    /**
     * Removes updates by the same callback object that was registered, so it is safe to call even
     * when updates never started.
     */
    void removeLocationCallback() {
        if (locationCallback == null) return;
        locationProvider.removeLocationUpdates(locationCallback);
    }

    void tryGetLocation() {
        startLocationUpdates();
    }

    /**
     * Updates the shared request object; the new intervals apply to requests made after this call.
     */
    public void setUpdateInterval(int interval, int fastestInterval) {
        locationRequest.setInterval(interval);
        locationRequest.setFastestInterval(fastestInterval);
    }

    private void initialize() {
        locationProvider = LocationServices.getFusedLocationProviderClient(context);

        createLocationRequest();
    }

    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(updateInterval);
        locationRequest.setFastestInterval(fastestInterval);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * A null Looper makes the client deliver callbacks on the calling thread's Looper, here the
     * main thread, since fragments call it from permission callbacks.
     */
    private void startLocationUpdates() {
        locationProvider.requestLocationUpdates(locationRequest,
                locationCallback,
                null /* Looper */);
    }
}
