/*
 * A single shared presenter loads, saves and deletes pax records, keeping the local database and
 * the server in step and reporting results to a PaxListener. attach must run first: it stores the
 * activity and listener used by the other methods and reads all trips in the background, while
 * detach clears only the listener. Each operation runs on the background executor. When there is
 * no network, or the call throws an IOException, saves and deletes fall back to local flags
 * (new_pax, make_update, deleted) instead of the server. Toasts, dialogs and the load and delete
 * callbacks are posted to the activity's UI thread.
 */
package aero.aeron.more.pax;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.FlightPaxModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.api.models.retrofit_models.UpdatePax;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.utils.Utils;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class PaxPresenter {
    /**
     * Created lazily by getInstance and kept in a static field, so activity and listener keep
     * whatever the latest attach set.
     */
    private static PaxPresenter presenter;
    private MainActivity activity;
    private PaxListener listener;
    /**
     * Filled by the background read started in attach and replaced on every attach; until that
     * read finishes it stays null and deletePax returns without doing anything.
     */
    private static List<TripModel> allTripsList;

    private PaxPresenter() {
    }


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PaxPresenter getInstance() {
        if (presenter == null) {
            synchronized (PaxPresenter.class) {
                if (presenter == null) {
                    presenter = new PaxPresenter();
                }
            }
        }
        return presenter;
    }


    /**
     * Must come before getPax, savePax and deletePax, because they read activity without checking
     * it for null.
     */
    public void attach(MainActivity activity, PaxListener listener) {
        this.activity = activity;
        this.listener = listener;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                allTripsList = AppPresenter.getInstance().getDB().trip().getAllTrips();
                Log.i(TAG, "Trips read from DB. Time - " + (System.currentTimeMillis() - time));
            }
        });
    }


    /**
     * The activity reference is kept, so background work already started still runs and can show
     * toasts or dialogs. Results meant for the listener are dropped, except for the delayed retry
     * in getPax.
     */
    public void detach() {
        listener = null;
    }


    /**
     * Reads only the local database and makes no server call. A null id returns with no callback,
     * while an id with no stored record still reaches the listener as a null pax.
     */
    public void getPax(String paxId) {
        if (paxId == null) return;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                final PaxRetrofitResponse.Pax pax = AppPresenter.getInstance().getDB().pax().getPaxById(paxId);
                if (pax == null) {
                    Log.i(TAG, "Pax is null");
                }
                // With no listener at this point nothing is delivered and only a log line is
                // written.
                if (listener != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener may have been cleared between the background check and
                            // this UI callback. The delivery is then retried once after 1500 ms on
                            // the main looper, using whatever listener is set by then, if any.
                            if (listener == null) {
                                Handler handler = new Handler(Looper.myLooper());

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetPaxListener(pax);
                                        }
                                    }
                                }, 1500);

                            } else {
                                listener.onGetPaxListener(pax);
                            }
                        }
                    });

                } else
                    Log.i(TAG, "PaxPresenter is NULL");
            }
        });
    }


    /**
     * Offline, on a network failure or on a reply without a body, the pax is only stored locally
     * for later upload. Online, the server's id and pilot_id replace the local ones before the
     * database write.
     */
    public void savePax(final PaxRetrofitResponse.Pax pax, final boolean isInAddMode) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                // A network check of false sends the pax straight to the offline path without
                // trying the server.
                boolean isOnline = Utils.isAnyNetworkEnabled(activity);

                if (!isOnline) {
                    savePaxOffline(pax, isInAddMode);
                    return;
                }
                try {
                    // This is a blocking call, which is acceptable because it runs on the
                    // background executor. The pax object itself is the request body.
                    final Response<UpdatePax> responce = RetrofitInstance.get().updatePax(pax).execute();

                    if (responce.body() == null) {
                        savePaxOffline(pax, isInAddMode);
                        return;
                    }

                    // On result false, the error toast and any server message are shown, and an
                    // error message containing "expired" also ends the session.
                    if (responce.body().result) {
                        pax.id = responce.body().data.id;
                        pax.pilot_id = responce.body().data.pilot_id;
                        savePaxToDb(pax);
                    } else {
                        // In this branch nothing is written to the database and onPaxUpdated is
                        // not called.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, R.string.error_update_pax_toast_message, Toast.LENGTH_SHORT).show();
                                if (responce.body().error != null && responce.body().error.msg != null) {
                                    Toast.makeText(activity, Utils.getTranslatedString(activity, responce.body().error.msg), Toast.LENGTH_SHORT).show();
                                    if (responce.body().error.msg.contains("expired"))
                                        activity.onSessionExpired();
                                }
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException, such as a timeout, is handled like having no network, so
                    // the change is kept locally for later upload.
                    savePaxOffline(pax, isInAddMode);
                }
            }
        });
    }


    /**
     * Stores the pax locally with a flag for later upload; in add mode it gets a temporary id from
     * the current time in milliseconds.
     */
    private void savePaxOffline(PaxRetrofitResponse.Pax pax, boolean isInAddMode) {
        if (isInAddMode) {
            pax.new_pax = 1;
            pax.id = String.valueOf(System.currentTimeMillis());
        } else {
            pax.make_update = 1;
        }
        savePaxToDb(pax);
    }

    /**
     * Used for new, edited and soft-deleted records alike. It runs on the calling background
     * thread, so onPaxUpdated is called off the UI thread.
     */
    private void savePaxToDb(PaxRetrofitResponse.Pax pax) {
        AppPresenter.getInstance().getDB().pax().insertPax(pax);

        if (listener != null) {
            listener.onPaxUpdated();
        }
    }


    /**
     * The activity parameter shadows the field inside the Runnables below, so the dialog,
     * isResponseValid and runOnUiThread use the passed activity. The network check, the token and
     * session expiry use the activity stored by attach.
     */
    public void deletePax(MainActivity activity, PaxRetrofitResponse.Pax pax) {
        if (allTripsList == null) return;

        // Deletion is refused if any trip's crew has an entry whose pax_id equals this pax's id.
        // The first match shows the dialog and stops, so no network or database work happens.
        for (TripModel trip : allTripsList) {
            List<FlightPaxModel> crew = trip.getCrew();
            if (crew == null || crew.isEmpty()) continue;
            for (FlightPaxModel flightPaxModel : crew) {
                if (flightPaxModel.pax_id.equals(pax.id)) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.cant_delete_pax_with_flights)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    return;
                }
            }
        }

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {

                boolean isOnline = Utils.isAnyNetworkEnabled(PaxPresenter.this.activity);

                // When offline, the record is flagged as deleted and kept rather than removed.
                // Because it goes through savePaxToDb, the listener gets onPaxUpdated rather than
                // onPaxDeleted.
                if (!isOnline) {
                    pax.deleted = 1;
                    savePaxToDb(pax);
                    return;
                }

                try {
                    String token = PaxPresenter.this.activity.getToken();
                    final Response<BaseResponse> response = RetrofitInstance.get().deletePax(token, pax.id).execute();

                    // On a valid response the local row is removed for good. The listener is
                    // checked again on the UI thread because detach may run between the two
                    // checks.
                    if (activity.isResponseValid(response)) {
                        AppPresenter.getInstance().getDB().pax().deletePax(pax);

                        if (listener != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPaxDeleted();
                                    }
                                }
                            });
                        }

                    } else {
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                            @Override
                            public void run() {

                                // A missing body or error leaves errorMsg null.
                                final String errorMsg = response.body() != null && response.body().error != null
                                        ? response.body().error.msg : null;

                                // An error message containing "expired" ends the session and shows
                                // no dialog.
                                if (errorMsg != null && errorMsg.contains("expired")) {
                                    PaxPresenter.this.activity.onSessionExpired();
                                    return;
                                }

                                PaxPresenter.this.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no error message, the failed delete shows nothing
                                        // at all.
                                        if (errorMsg != null) {
                                            new AlertDialog.Builder(activity)
                                                    .setMessage(errorMsg)
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        }
                                    }
                                });
                            }
                        });
                    }

                } catch (IOException e) {
                    // A network exception during the delete leads to the same soft delete as being
                    // offline.
                    pax.deleted = 1;
                    savePaxToDb(pax);
                }
            }
        });
    }


    /**
     * Log tag for the messages written by this presenter.
     */
    public static final String TAG = "PaxPresenter";
}
