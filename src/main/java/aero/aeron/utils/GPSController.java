/*
 * Gives static access to the system LocationManager and reports whether GPS and network location
 * providers are enabled. The manager is looked up once under double-checked locking and cached in
 * a static field; every query goes through getInstance.
 */
package aero.aeron.utils;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GPSController {

    public final static String TAG = "GPSController";

    /**
     * Filled from whichever context calls first; contexts passed later are not used for the
     * lookup.
     */
    private static LocationManager locationManager = null;

    @Nullable
    public static LocationManager getInstance(@NonNull final Context context) {
        if (locationManager == null) {
            synchronized (LocationManager.class) {
                if (locationManager == null) {
                    locationManager = (LocationManager)context.getSystemService(
                            Context.LOCATION_SERVICE
                    );
                }
            }
        }
        return locationManager;
    }

    public static boolean isGPSLocationProviderEnabled(@NonNull final Context context) {
        return getInstance(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkLocationProviderEnabled(@NonNull final Context context) {
        return getInstance(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isAnyLocationProviderEnabled(@NonNull final Context context) {
        return isGPSLocationProviderEnabled(context) || isNetworkLocationProviderEnabled(context);
    }

    /**
     * Both providers on gives GPS, only network gives network, only GPS gives GPS, and neither
     * gives null. Each check queries the manager anew, so a provider toggled between checks can
     * change the answer.
     */
    @Nullable
    public static String getAvailableProvider(Context context) {
        if (GPSController.isGPSLocationProviderEnabled(context)
                && GPSController.isNetworkLocationProviderEnabled(context)) {
            return LocationManager.GPS_PROVIDER;
        } else if (GPSController.isNetworkLocationProviderEnabled(context)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (GPSController.isGPSLocationProviderEnabled(context)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }
}
