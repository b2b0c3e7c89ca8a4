/*
 * Gathers static helpers: string checks and integer parsing, connectivity checks, a Google Play
 * services check, a flow that asks the user to turn on location, response validation and
 * server-message lookup. The location flow runs checkGPSEnabled, then initGoogleApiClient, then
 * showSettingDialog once connected. All three share one static GoogleApiClient, which
 * disconnectGoogleApiClient tears down. The settings resolution reports back to the activity under
 * request code 22548.
 */
package aero.aeron.utils;

import aero.aeron.MainActivity;
import aero.aeron.api.models.BaseResponse;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import retrofit2.Response;

public class Utils {

    public static final String TAG = "Utils";

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static ConnectivityManager connMgr;

    /**
     * Returns null for a null context. Otherwise it looks up the system ConnectivityManager from
     * that context.
     */
    private static ConnectivityManager getInstance(Context context) {
        if (context == null) return null;
        if (connMgr == null) {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connMgr;
    }

    public static boolean isWiFiEnabled(Context context) {
        if (getInstance(context) == null) return false;
        // True only when the Wi-Fi network info exists and reports connected.
        NetworkInfo wifiInfo = getInstance(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo == null) return false;
        return wifiInfo.isConnected();
    }

    public static boolean isCellularNetworkEnabled(Context context) {
        if (getInstance(context) == null) return false;
        NetworkInfo mobileInfo = getInstance(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo == null) return false;
        return mobileInfo.isConnected();
    }

    public static boolean isAnyNetworkEnabled(Context context) {
        // Only mobile and Wi-Fi are checked; other transports do not count.
        return isCellularNetworkEnabled(context) || isWiFiEnabled(context);
    }

    /**
     * Returns true only on SUCCESS. A user-resolvable error shows a non-cancelable dialog with
     * request code 2404, and the method still returns false. The cast means the context must be a
     * MainActivity.
     */
    public static boolean checkIfGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Dialog dialog = googleAPI.getErrorDialog((MainActivity) context, result, 2404);
                try {
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (ActivityNotFoundException e) {
                    // Opens the Play services store page when no activity can handle the dialog's
                    // action.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
            }
            return false;
        }
        return true;
    }

    public static void checkGPSEnabled(Activity activity) {
        // The client is rebuilt only when no location provider is on and Play services are
        // available. Disconnecting first forces a fresh client, so the new connection brings up
        // the settings dialog again.
        if (!GPSController.isAnyLocationProviderEnabled(activity) && Utils.checkIfGooglePlayServicesAvailable(activity)) {
            disconnectGoogleApiClient();
            initGoogleApiClient(activity);
        }
        Log.i(TAG, "checkGPSEnabled: " + GPSController.isAnyLocationProviderEnabled(activity));
    }

    private static GoogleApiClient googleApiClient;

    private static void initGoogleApiClient(final Activity activity) {
        // The client is built only once, but connect() runs on every call. The dialog appears only
        // from onConnected; suspension and connection failure do nothing.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            showSettingDialog(activity);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                        }
                    }).build();
        }
        googleApiClient.connect();
    }

    private static void showSettingDialog(final Activity activity) {
        LocationRequest locationRequest = LocationRequest.create();
        // Asks for high accuracy. setAlwaysShow(true) makes the system dialog show even when
        // location is not the app's main use.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                // Only RESOLUTION_REQUIRED has any effect; every other status, including success,
                // is ignored. The activity receives the user's choice in onActivityResult with
                // request code 22548.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(activity, 22548);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    public static void disconnectGoogleApiClient() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            // Clearing the field makes the next initGoogleApiClient build a new client bound to
            // the current activity.
            googleApiClient = null;
        }
    }

    public static int parseIntFromInput(EditText editText) {
        return parseInt(editText.getText().toString());
    }

    /**
     * Any failure gives 0, so "0", null and "abc" all return 0. Text is not trimmed: "42" gives
     * 42, but " 42" gives 0.
     */
    public static int parseInt(String value) {
        int inputValue = 0;
        try {
            inputValue = Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return inputValue;
    }

    public static boolean isResponseValid(Response<? extends BaseResponse> response) {
        // True only when the response and its body are non-null and the body's result flag is
        // true.
        return response != null && response.body() != null && response.body().result;
    }

    public static String getTranslatedString(Context context, String key){
        // Looks up the text for key through the ServerMessages singleton.
        return ServerMessages.getInstance().getMessage(context, key);
    }
}
