/*
 * Downloads airports from the server in pages of 300, stores each page in the local database and
 * reports progress, then closes the update by broadcasting ACTION_AIRPORT_UPDATED, dismissing the
 * dialog, scheduling the sync job and opening the flight log. getInstance returns one lazily
 * created shared loader. updateAirports does its network and database work on the background
 * executor and hops to the UI thread only for toasts, the dialog and fragment changes. Every path
 * that starts a download ends in finalizeUpdate, including exceptions; with no token nothing
 * starts.
 */
package aero.aeron.utils;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.SyncJob;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.AirportsRequestModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flightlog.FlightLogFragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Response;

public class AirportLoader {

    private static final String TAG = "AirportLoader";
    /**
     * Set lazily by getInstance using a null check, a lock on the class, then a second null check.
     */
    private static AirportLoader airportLoader;

    public static AirportLoader getInstance() {
        if (airportLoader == null) {
            synchronized (AirportLoader.class) {
                if (airportLoader == null) {
                    airportLoader = new AirportLoader();
                }
            }
        }
        return airportLoader;
    }

    /**
     * date is sent as the request's updated value, and callback, when given, receives progress as
     * an int; both callback and dialog may be null. The method returns at once and the work runs
     * on the background executor.
     */
    public void updateAirports(final MainActivity activity, final String date, final Callback<Integer> callback, final ProgressDialog dialog) {

        final String token = activity.getToken();
        if(token != null && !token.isEmpty()) {

            DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {

                    Response<AirportsListModel> response = null;
                    try {
                        final Response<AirportsListModel> airportsRequest = RetrofitInstance.getShort().getAllAirports(
                                new AirportsRequestModel.Builder()
                                        .setToken(token)
                                        .setStart(String.valueOf(0))
                                        .setLimit("300")
                                        .setUpdated(date)
                                        .build())
                                .execute();

                        // An empty or malformed first page finishes the update at once.
                        if (airportsRequest == null || airportsRequest.body() == null || airportsRequest.body().data == null || airportsRequest.body().data.list == null) {
                            finalizeUpdate(activity, dialog);
                            return;
                        }

                        // result false means the server rejected the request; the one known
                        // expired-session message hands off to the activity's onSessionExpired,
                        // any other error text is translated and toasted, and the update still
                        // finalizes.
                        if (!airportsRequest.body().result) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (airportsRequest.body().error != null && "Your session is expired or invalid".equalsIgnoreCase(airportsRequest.body().error.msg)) {
                                        Log.w(TAG, "Session has been expired. Cleaning up the token");
                                        activity.onSessionExpired();
                                    } else {
                                        if (airportsRequest.body().error != null) {
                                            Toast.makeText(activity, Utils.getTranslatedString(activity, airportsRequest.body().error.msg), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                            finalizeUpdate(activity, dialog);
                            return;
                        }

                        // total counts all airports to fetch; below 1 there is nothing to page
                        // through.
                        int total = Utils.parseInt(airportsRequest.body().data.total);
                        if (total < 1) {
                            finalizeUpdate(activity, dialog);
                            return;
                        }

                        // The first page is stored before paging starts, and its size becomes the
                        // start offset of the next request.
                        AirportsListModel list = saveAirports(airportsRequest);

                        int step = list.data.list.size();
                        if (callback != null) {
                            callback.callback(300 / total);
                        }

                        // The dialog is shown only when the first page held airports.
                        if (step > 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && !activity.isFinishing()) {
                                        try {
                                            dialog.show();
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                        // Page through the remaining airports, 300 at a time
                        while (step > 0) {
                            response = RetrofitInstance.get().getAllAirports(
                                    new AirportsRequestModel.Builder()
                                            .setToken(activity.getToken())
                                            .setStart(String.valueOf(step))
                                            .setLimit("300")
                                            .setUpdated(date)
                                            .build())
                                    .execute();
                            AirportsListModel model = saveAirports(response);
                            // An empty page sets step to 0 and adding 0 keeps it there, which ends
                            // the loop.
                            if (model.data.list.size() == 0) {
                                step = 0;
                            }
                            step += model.data.list.size();
                            float percentage = step / (float) total * 100;
                            if (callback != null) {
                                callback.callback((int) percentage);
                            }
                        }

                        // The server's updated value from the last fetched page is saved as
                        // Update_time; when only the first page was fetched, response stays null
                        // and nothing is saved.
                        if (response != null && response.body().result) {
                            activity.getSharedPreferences("USER_INFO", MainActivity.MODE_PRIVATE).edit().putString("Update_time", response.body().data.updated).apply();
                        }
                        finalizeUpdate(activity, dialog);
                    }
                    catch (Exception e) {
                        finalizeUpdate(activity, dialog);
                    }
                }
            });
        }
    }

    /**
     * The broadcast is sent from the calling thread; dialog and fragment work is posted to the UI
     * thread because this runs on the background executor.
     */
    private void finalizeUpdate(final MainActivity activity, final ProgressDialog dialog) {

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_AIRPORT_UPDATED"));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                SyncJob.scheduleSyncJob();
                activity.addFragment(new FlightLogFragment(), true);
            }
        });
    }

    /**
     * Inserts only a non-empty list and returns the body as it came, which may be null.
     */
    private AirportsListModel saveAirports(Response<AirportsListModel> response) {
        AirportsListModel model = response.body();

        if (model != null && model.data != null && model.data.list != null && model.data.list.size() > 0)
            AppPresenter.getInstance().getDB().airports().insertAirports(model.data.list);
        return model;
    }
}
