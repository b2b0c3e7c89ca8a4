// Stand-in for play-services-location's FusedLocationProviderClient, which needs the Google Play
// services host that is not on these machines: only the members this app calls. Updates come from
// the platform LocationManager: GPS when it is on (or high accuracy is asked), else any enabled
// provider.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A null looper means the main looper. Throws SecurityException without location permission. */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback,
                                             Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        locationManager.requestLocationUpdates(pickProvider(request), request.getMinUpdateMillis(), 0f,
                listener, looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private String pickProvider(LocationRequest request) {
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        List<String> enabled = locationManager.getProviders(true);
        enabled.remove(LocationManager.PASSIVE_PROVIDER);
        return enabled.isEmpty() ? LocationManager.GPS_PROVIDER : enabled.get(0);
    }
}
