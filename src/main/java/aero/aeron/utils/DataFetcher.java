/*
 * Keeps the app's local database in step with the flight-logging server for the signed-in user,
 * and forwards aircraft and roles to a paired wearable through WearSender. sync runs on a
 * background executor and calls the fetchers in a fixed order, so roles, aircraft, currencies and
 * charge types are stored before fetchMyTrips looks them up while it rebuilds trips. fetchFpl
 * enqueues its call; every other request here blocks with execute(). For aircraft, pax and trips,
 * local additions, deletions and edits are sent first and checked against the server list by
 * date_updated. The table is then rebuilt from the result plus rows still waiting to be sent, and
 * several fetchers store a null TOKEN when an invalid reply's error message contains "expired".
 */
package aero.aeron.utils;

import static aero.aeron.AppPresenter.fromSqlToLong;
import static aero.aeron.api.RetrofitInstance.get;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.api.MCallback;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ApproachRoomModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ChargeModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.LicenceResponseModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.MyFlightsModel;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.response.FplListResponse;
import aero.aeron.api.models.retrofit_models.AddAircraftRequestModel;
import aero.aeron.api.models.retrofit_models.AddOrEditAircraftResponseModel;
import aero.aeron.api.models.retrofit_models.AircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.api.models.retrofit_models.UpdatePax;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flights.FlightsPresenter;
import aero.aeron.utils.async.AsyncWorker;
import aero.aeron.wearadapter.WearSender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All state lives in the one instance handed out by getFetcher. The private constructor stops
 * callers from making others, and the per-fetcher in-progress flags only work because every caller
 * shares that instance.
 */
public class DataFetcher {
    /**
     * Created lazily by getFetcher and never replaced after that.
     */
    private static DataFetcher fetcher;
    /**
     * Read under the class lock in sync, but set and cleared inside the background task. A sync
     * requested while one is running is dropped, not queued.
     */
    private boolean isSyncing = false;
    public static final String TAG = DataFetcher.class.getCanonicalName();
    /**start CallBack List**/
    private Call<FplListResponse> fplCallList;

    /**end CallBack List**/

    private DataFetcher() {
    }

    /**
     * Double-checked locking. The unlocked check skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static DataFetcher getFetcher() {
        if (DataFetcher.fetcher == null) {
            synchronized (DataFetcher.class) {
                if (DataFetcher.fetcher == null) {
                    DataFetcher.fetcher = new DataFetcher();
                }
            }
        }
        return DataFetcher.fetcher;
    }

    /**
     * Both overloads forward to the same private sync. This one compiles against sync(Context)
     * because MainActivity is a Context subtype.
     */
    public void performSync(MainActivity activity) {
        this.sync(activity);
    }

    public void performSync(Context activity) {
        this.sync(activity);
    }

    /**
     * Returns at once when a sync is already marked running. Otherwise the whole fetch sequence
     * goes to the background executor, and this method returns before any request is made.
     */
    private void sync(final Context activity) {
        synchronized (DataFetcher.class) {
            if (isSyncing)
                return;
        }
        // The fetchers block on network calls with execute(), which Android does not allow on the
        // main thread, so the sequence runs on a background worker.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                isSyncing = true;
                try {
                    // Order matters. fetchMyTrips resolves roles, aircraft, charge types and
                    // currencies from local tables, so those are fetched first. Each step finishes
                    // its blocking request before the next starts, except fetchFpl, which only
                    // enqueues.
                    fetchRoles(activity);
                    fetchProfile(activity);
                    fetchMyAircraft(activity);
                    fetchMyPax(activity);
                    fetchCurrencies(activity);
                    fetchCharges(activity);
                    fetchApproaches(activity);
                    fetchFlightRules(activity);
                    fetchMyTrips(activity);
                    fetchLicences(activity);
                    fetchFpl(activity);
                } catch (Exception err) {
                    Log.e(TAG, "Failed to make full data fetch: " + err.getMessage());
                }
                // Cleared on both the normal path and the caught-exception path, so the next
                // performSync can start.
                isSyncing = false;
            }
        });
    }

    /**
     * Loads the filed flight plan list asynchronously. enqueue returns at once and the reply is
     * handled in the callbacks, so sync may finish and clear isSyncing while this request is still
     * outstanding. The token is passed on without an emptiness check.
     */
    public void fetchFpl(final Context context) {
        Log.i(TAG, "start fetching fpls");
        String token = this.getToken(context);
        // fplFetched stays true from here until onFinally. Repeated calls while a request is
        // outstanding therefore return without issuing a new one.
        if (this.fplFetched)
            return;
        this.fplFetched = true;
        // Any previous call object is handed to GeneralUtils.cancelCall before the field is
        // overwritten with the new call.
        GeneralUtils.cancelCall(fplCallList);
        fplCallList = get().getFplList(token);
        fplCallList.enqueue(new MCallback<FplListResponse>() {

            @Override
            protected void onSuccess(FplListResponse response) {
                // A reply with no data leaves the stored flight plans untouched.
                if (response.getData() == null)
                    return;
                final List fplList = response.getData().getList();
                // An empty list also returns without writing. The local table is replaced only by
                // a non-empty list and is never emptied here.
                if (fplList.isEmpty()) {
                    return;
                }
                // The table replacement and the broadcast run as one AsyncWorker task. Its done
                // callback has nothing to do.
                AsyncWorker.createAndPost(new AsyncWorker.Task<Void>() {
                    @Override
                    public Void run() {
                        // Delete then insert replaces every stored flight plan with the server
                        // list. FPLS_UPDATE goes out only after the insert, so receivers that
                        // reload see the new rows.
                        AppPresenter.getInstance().getDB().fpl().deleteAllFromFpls();
                        AppPresenter.getInstance().getDB().fpl().insertFplList(fplList);
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(new Intent("FPLS_UPDATE"));
                        return null;
                    }
                }, new AsyncWorker.Callback<Void>() {
                    @Override
                    public void done(Void result) {

                    }
                });

            }

            @Override
            protected void onFailure(String err) {
                super.onFailure(err);
            }

            @Override
            protected void onFinally() {
                // Resetting the flag here, not right after enqueue, is what keeps a second request
                // from starting before this one has completed.
                fplFetched = false;
            }
        });
    }

    /**
     * In-flight marker for fetchFpl; see the guard at its start.
     */
    private boolean fplFetched;

    /**
     * In-flight marker for fetchMyAircraft, cleared in its finally block.
     */
    private boolean aircraftFetched = false;

    /**
     * Blocking fetch of the user's licences. A non-empty server list replaces the whole licence
     * table and LICENCE_UPDATED is broadcast. An empty or missing list leaves the table as it was.
     */
    public void fetchLicences(Context context) {
        Log.i(TAG, "start fetching licences");
        String token = this.getToken(context);
        if (token == null || token.isEmpty()) {
            Log.i(TAG, "fetchLicences: TOKEN NULL OR EMPTY ON FETCHING LICENCES");
            return;
        }
        if (this.licenceFetched)
            return;
        else {
            try {
                // Set inside the try, so the finally block clears it even when execute() throws
                // IOException.
                this.licenceFetched = true;
                // This call blocks until the server answers, so the method must be called off the
                // main thread, as sync does.
                final Response<LicenceResponseModel> response = get().getAllLicences(token).execute();
                if (this.isResponseValid(response)) {
                    final List<LicenceResponseModel.LicenceModel> licences = response.body().data;
                    // A null or empty list counts as nothing to store, so a server that returns no
                    // licences never clears the local ones.
                    if (licences != null && licences.size() > 0) {
                        AppPresenter.getInstance().getDB().licence().deleteAllLicences();
                        AppPresenter.getInstance().getDB().licence().insertLicences(licences);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("LICENCE_UPDATED"));
                        Log.i(TAG, "fetchLicences: ");
                    } else
                        Log.i(TAG, "LICENCES IS 0");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                this.licenceFetched = false;
            }
        }
    }

    /**
     * In-flight marker for fetchLicences.
     */
    private boolean licenceFetched = false;

    /**
     * In-flight marker for fetchMyTrips. It is set only after the upload of new trips has been
     * submitted.
     */
    private boolean tripFetched = false;

    /**
     * Two-way trip sync. It uploads unsent trips, downloads the server's trips and pushes local
     * deletions and edits against that list. It then converts each remaining server trip to its
     * stored form and rebuilds the trip table. Nothing happens without a token, a network or the
     * IS_CSV_PARSED flag.
     */
    public void fetchMyTrips(Context context) {
        Log.i(TAG, "start fetching trips");
        String token = this.getToken(context);
        if (token == null || token.isEmpty()) {
            Log.e(TAG, "TOKEN IS NULL OR EMPTY WHILE FETCHING FLIGHTS");
            return;
        }
        if (this.tripFetched)
            return;
        // Trip sync waits until IS_CSV_PARSED is true in USER_INFO. Before that, new trips are not
        // uploaded and server trips are not downloaded.
        boolean isCsvParsed = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getBoolean("IS_CSV_PARSED", false);
        if (!Utils.isAnyNetworkEnabled(context) || !isCsvParsed) {
            return;
        }
        // sendNewTrips submits its uploads to the background executor and does not wait for them.
        // The download below can therefore run before or alongside those uploads.
        this.sendNewTrips(token, AppPresenter.getInstance().getDB().trip().getUnsendTrip());
        try {
            this.tripFetched = true;
            final Response<MyFlightsModel> response = get().getAllFlights(token).execute();
            if (this.isResponseValid(response)) {
                List<TripModel> trips = response.body().data;
                // An empty server list returns before local deletions and edits are pushed and
                // before the table is rebuilt. The finally block still clears tripFetched.
                if (trips.isEmpty()) {
                    Log.i(TAG, "FLIGHTS IS 0");
                    return;
                }
                // Deletions are pushed before edits, so sendUpdatedTrips compares against a list
                // that no longer holds trips the user removed.
                List<TripModel> delTrips = AppPresenter.getInstance().getDB().trip().getDeletedTrips();
                trips = this.sendDeletedTrips(token, delTrips, trips);
                List<TripModel> updatedTrips = AppPresenter.getInstance().getDB().trip().getUpdatedTrips();
                trips = this.sendUpdatedTrips(token, updatedTrips, trips);
                // No time zone is set, so server date strings are read in the device's default
                // zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (TripModel model : trips) {
                    // Every trip that reaches the table from the server is marked as sent.
                    model.setTripSend(true);
                    // Simulator trips get only a start time, taken from simulator_date. Aircraft,
                    // airports, role, finish time, logs and charges are resolved only for real
                    // flights.
                    if (model.getSimulator_enabled() == 1) {
                        model.setTripTimeStart(FlightsPresenter.getInstance()
                                .parseDate(model.getSimulator_date()));
                    } else {
                        // These lookups read tables filled earlier in the same sync.
                        // getAirportByIcao results are read with get(0). When no airport has the
                        // code, get(0) throws and the outer catch ends the fetch before the table
                        // is rebuilt.
                        model.setAircraft(AppPresenter.getInstance().getDB().myAircrafts()
                                .getMyAircraftById(model.getAircraft_id()));
                        model.setDepartureAirport(AppPresenter.getInstance().getDB().airports()
                                .getAirportByIcao(model.getAirport_depart_icao()).get(0));
                        model.setArrivalAirport(AppPresenter.getInstance().getDB().airports()
                                .getAirportByIcao(model.getAirport_arrival_icao()).get(0));
                        model.setRole(AppPresenter.getInstance().getDB().roles()
                                .getRoleById(model.getRoleId()));
                        model.setTripTimeStart(FlightsPresenter.getInstance()
                                .parseDate(model.getDate_depart()));
                        model.setTripTimeFinish(FlightsPresenter.getInstance()
                                .parseDate(model.getDate_arrival()));
                        // Takeoff and landing arrive as "yyyy-MM-dd HH:mm:ss" strings and are
                        // stored as whole epoch seconds in a string. parse gives milliseconds, for
                        // example 1234567890123, and dividing by 1000L truncates that to
                        // "1234567890". sendUpdatedTrips turns them back before upload.
                        if (model.getTakeOffTime() != null && !model.getTakeOffTime().isEmpty())
                            model.setTakeOffTime(String.valueOf(
                                    format.parse(model.getTakeOffTime()).getTime()/1000L));
                        if (model.getLandingTime() != null && !model.getLandingTime().isEmpty())
                            model.setLandingTime(String.valueOf(
                                    format.parse(model.getLandingTime()).getTime()/1000L));
                        // The server's track in log is moved into the inner logs, and log is then
                        // cleared even when it was empty.
                        if (model.log != null && model.log.size() > 0) {
                            model.setInnerLogs(model.log);
                        }
                        model.log = null;
                        for (ChargeModel m : model.getCharges()) {
                            // A charge without an ICAO code gets one by matching its airport_id
                            // against the departure airport first, then the arrival airport. Any
                            // other id leaves icao null.
                            if (m.icao == null) {
                                if (m.airport_id.equals(model.getDepartureAirport().id)) {
                                    m.icao = model.getDepartureAirport().icao;
                                } else if (m.airport_id.equals(model.getArrivalAirport().id)) {
                                    m.icao = model.getArrivalAirport().icao;
                                }
                            }
                            // Missing charge type and currency names are looked up by id in tables
                            // filled earlier in the sync. An unknown id yields an empty name
                            // instead of null.
                            if (m.charge_type == null) {
                                ChargeTypeModel.ChargeType type = AppPresenter.getInstance().getDB().charges()
                                        .getChargeById(m.charge_type_id);
                                m.charge_type = type == null ? "" : type.name;
                            }
                            if (m.currency_name == null) {
                                CurrenciesModel.Currency currency = AppPresenter.getInstance().getDB().currencies()
                                        .getCurrencyById(m.currency_id);
                                m.currency_name = currency == null ? "" : currency.name;
                            }
                        }
                    }
                }
                // The whole trip table is replaced with the reconciled list. Local rows not in it
                // are lost, apart from trips still waiting to be sent, which are kept.
                List<TripModel> unsendTrips = AppPresenter.getInstance().getDB().trip().getUnsendTrip();
                AppPresenter.getInstance().getDB().trip().deleteAllTrips();
                AppPresenter.getInstance().getDB().trip().insertTrip(unsendTrips);
                AppPresenter.getInstance().getDB().trip().insertTrip(trips);
                // FLIGHTS_UPDATED is sent only after the rebuild, so listeners read the new table.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FLIGHTS_UPDATED"));
                Log.i(TAG, "fetchMyTrips: ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            // This catch receives ParseException from the time strings and runtime exceptions from
            // the lookups. When such a failure happens before deleteAllTrips, the stored trips
            // stay as they were.
            e.printStackTrace();
        } finally {
            // Cleared on every exit after it was set, including the early return for an empty
            // list.
            this.tripFetched = false;
        }

    }

    /**
     * Reconciles locally edited trips with the server list and returns that same list, changed in
     * place. A trip still on the server, matched by TripModel.equals, is uploaded only when its
     * local date_updated is later. A trip the server no longer has is dropped from the list and
     * deleted locally.
     */
    private List<TripModel> sendUpdatedTrips(String token, List<TripModel> updatedTrips,
                                             List<TripModel> trips) {
        if (updatedTrips.isEmpty())
            return trips;
        for (TripModel model : updatedTrips) {
            if (trips.contains(model)) {
                TripModel _trip = trips.get(trips.indexOf(model));
                // Timestamps are compared as fromSqlToLong values. A server value of 100 against a
                // local 200 uploads the edit. Equal values keep the server copy, so ties favour
                // the server.
                if (fromSqlToLong(_trip.date_updated) < fromSqlToLong(model.date_updated)) {
                    List<TripLocModel> logs = model.getInnerLogs();
                    if (logs != null && logs.size() > 0) {
                        model.setInnerLogs(logs);
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The trip's own track is sent again with the edit.
                    model.setLogs(this.morphLogs(logs));
                    // Reverses the download conversion: a stored "1234567890" seconds becomes
                    // 1234567890000 ms and is formatted as "yyyy-MM-dd HH:mm:ss" in the default
                    // zone.
                    if (model.getTakeOffTime() != null && !model.getTakeOffTime().isEmpty())
                        model.setTakeOffTime(format.format(Long.parseLong(model.getTakeOffTime()) * 1000));
                    if (model.getLandingTime() != null && !model.getLandingTime().isEmpty())
                        model.setLandingTime(format.format(Long.parseLong(model.getLandingTime()) * 1000));
                    // The token travels inside the model, because saveFlight takes only the model.
                    model.setToken(token);
                    try {
                        // An invalid reply returns the list at once. Any remaining edited trips
                        // stay unsent until a later sync.
                        Response<FlightModel> response = get().saveFlight(model).execute();
                        if (!this.isResponseValid(response)) {
                            return trips;
                        }
                        // The server's saved copy is converted back to stored form and written to
                        // the table. It then takes the list position that TripModel.equals finds
                        // for it.
                        TripModel newModel = this.prepareTripForSaving(format, response.body().data);
                        AppPresenter.getInstance().getDB().trip().insertTrip(newModel);
                        trips.set(trips.indexOf(newModel), newModel);
                    } catch (IOException | ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the server copy is at least as new, it stays in the list, and the local
                    // edit is lost when the table is rebuilt.
                    trips.set(trips.indexOf(_trip), _trip);
                }
            } else {
                // A trip edited locally but absent from the server is removed from both the list
                // and the table.
                trips.remove(model);
                AppPresenter.getInstance().getDB().trip().deleteTrip(model);
            }
        }
        return trips;
    }

    /**
     * Converts a trip as the server sends it into the stored form. It links aircraft, airports and
     * role from local tables, parses start and finish times and moves log into the inner logs. It
     * also turns takeoff and landing into epoch-second strings, fills charge names and marks the
     * trip sent. The caller supplies the "yyyy-MM-dd HH:mm:ss" format, ParseException propagates,
     * and the same object is returned.
     */
    public static TripModel prepareTripForSaving(SimpleDateFormat format, TripModel tripModel) throws ParseException {
        tripModel.setAircraft(AppPresenter.getInstance().getDB().myAircrafts().getMyAircraftById(tripModel.aircraft_id));
        tripModel.setDepartureAirport(AppPresenter.getInstance().getDB().airports()
                .getAirportByIcao(tripModel.getAirport_depart_icao()).get(0));
        tripModel.setArrivalAirport(AppPresenter.getInstance().getDB().airports()
                .getAirportByIcao(tripModel.getAirport_arrival_icao()).get(0));
        tripModel.setRole(AppPresenter.getInstance().getDB().roles().getRoleById(tripModel.getRoleId()));
        tripModel.setTripTimeFinish(FlightsPresenter.getInstance().parseDate(tripModel.getDate_arrival()));
        tripModel.setTripTimeStart(FlightsPresenter.getInstance().parseDate(tripModel.getDate_depart()));

        // Unlike fetchMyTrips, log is copied even when it is null or empty.
        tripModel.setInnerLogs(tripModel.log);
        tripModel.log = null;

        String takeoff = tripModel.getTakeOffTime();
        String landing = tripModel.getLandingTime();
        if (!Utils.isNullOrEmpty(takeoff)) {
            tripModel.setTakeOffTime(String.valueOf(format.parse(takeoff).getTime() / 1000L));
        }
        if (!Utils.isNullOrEmpty(landing)) {
            tripModel.setLandingTime(
                    String.valueOf(
                            format.parse(tripModel.getLandingTime()).getTime()/1000L));
        }

        // A null or empty charge list is skipped.
        List<ChargeModel> charges = tripModel.getCharges();
        if (charges != null && charges.size() > 0) {
            for (ChargeModel m : charges) {
                // Unlike fetchMyTrips, this does not check for null. An unknown charge type or
                // currency id throws NullPointerException; an unknown airport keeps the server's
                // ICAO code.
                m.charge_type = AppPresenter.getInstance().getDB().charges()
                        .getChargeById(m.charge_type_id).name;
                m.currency_name = AppPresenter.getInstance().getDB().currencies()
                        .getCurrencyById(m.currency_id).name;
                AirportsListModel.AirportModel airport = AppPresenter.getInstance().getDB().airports()
                        .getAirportById(m.airport_id);
                if (airport != null)
                    m.icao = airport.icao;
            }
        }
        tripModel.setTripSend(true);
        return tripModel;
    }

    /**
     * Packs each track point as "latitude;longitude;altitude;speed;timeStamp" for the flight
     * upload, keeping list order. A point with 1.5, 2.5, 300, 40 and 99 becomes
     * "1.5;2.5;300;40;99".
     */
    private String[] morphLogs(List<TripLocModel> logs) {
        String[] result = new String[logs.size()];
        for (int i = 0; i < logs.size(); i++) {
            TripLocModel model = logs.get(i);
            result[i] = model.latitude + ";" + model.longitude + ";" + model.altitude + ";"
                    + model.speed + ";" + model.timeStamp;
        }
        return result;
    }

    /**
     * Pushes local deletions. A trip still on the server gets a delete request, and its local row
     * is removed only if that request succeeds. A trip the server lacks is deleted locally at
     * once. Either way it leaves the returned list, so the rebuild does not bring it back.
     */
    private List<TripModel> sendDeletedTrips(String token, List<TripModel> delTrips,
                                             List<TripModel> trips) {
        if (delTrips.isEmpty())
            return trips;
        for (TripModel model : delTrips) {
            if (trips.contains(model)) {
                try {
                    if (this.isResponseValid(get().deleteFlight(token, model.id).execute())) {
                        AppPresenter.getInstance().getDB().trip().deleteTrip(model);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppPresenter.getInstance().getDB().trip().deleteTrip(model);
            }
            trips.remove(model);
        }
        return trips;
    }

    /**
     * Blocking fetch of flight rules. A non-empty list is inserted without clearing the table
     * first, so rules missing from the reply remain stored.
     */
    private void fetchFlightRules(Context context) {
        Log.i(TAG, "start fetching flights rules");
        String token = this.getToken(context);
        if (token == null || token.isEmpty()) {
            Log.e(TAG, "TOKEN IS NULL OR EMPTY WHILE FETCHING FLIGHT RULES");
            return;
        }
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }
        try {
            final Response<FlightRulesModel> response = get().getFlightRules(token).execute();
            // On an invalid reply, only an error message containing "expired" has an effect: it
            // calls onSessionExpired. Other failures are ignored.
            if (this.isResponseValid(response)) {
                List<FlightRulesModel.FlightRule> rules = response.body().data;
                if (rules != null && rules.size() > 0) {
                    AppPresenter.getInstance().getDB().flightRule().insertAllFlightRules(rules);
                    Log.i(TAG, "fetchFlightRules: ");
                } else
                    Log.i(TAG, "FLIGHT RULES IS 0");
            } else if (response.body() != null && response.body().error != null
                    && response.body().error.msg != null && response.body().error.msg.contains("expired"))
                this.onSessionExpired(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as fetchFlightRules. Each approach is converted with
     * ApproachModel.convertToRoom before insertion, and an empty or missing list only logs.
     */
    private void fetchApproaches(Context context) {
        Log.i(TAG, "start fetching approaches");
        String token = this.getToken(context);
        if (token == null || token.isEmpty()) {
            Log.e(TAG, "TOKEN IS NULL OR EMPTY WHILE FETCHING APPROACH");
            return;
        }
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }
        try {
            final Response<ApproachModel> response = get().getApproaches(token).execute();
            if (this.isResponseValid(response)) {
                final List<ApproachModel.Approach> approaches = response.body().data;
                final List<ApproachRoomModel> roomList = new ArrayList<>();
                if (approaches != null && approaches.size() > 0) {
                    for (ApproachModel.Approach a : approaches) {
                        roomList.add(ApproachModel.convertToRoom(a));
                    }
                }
                // roomList stays empty when the reply list is null, so both cases end at the log
                // line.
                if (roomList.size() > 0) {
                    AppPresenter.getInstance().getDB().approach().insertAllApproach(roomList);
                    Log.i(TAG, "fetchApproaches: ");
                } else
                    Log.i(TAG, "APPROACHES IS 0");
            } else if (response.body() != null && response.body().error != null
                    && response.body().error.msg != null && response.body().error.msg.contains("expired"))
                this.onSessionExpired(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Charge types are fetched without a token, so only network availability is checked.
     */
    private void fetchCharges(Context context) {
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }
        Log.i(TAG, "start fetching charges");
        try {
            final Response<ChargeTypeModel> response = get().getChargeTypes().execute();
            if (this.isResponseValid(response)) {
                final List<ChargeTypeModel.ChargeType> chargeTypes = response.body().data;
                if (chargeTypes != null && chargeTypes.size() > 0) {
                    AppPresenter.getInstance().getDB().charges().insertAllCharges(chargeTypes);
                    Log.i(TAG, "fetchCharges: ");
                } else
                    Log.i(TAG, "CHARGES IS 0");
            } else if (response.body() != null && response.body().error != null
                    && response.body().error.msg != null && response.body().error.msg.contains("expired"))
                this.onSessionExpired(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Currencies are also fetched without a token. The list is inserted without clearing the table
     * first.
     */
    private void fetchCurrencies(Context context) {
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }
        Log.i(TAG, "start fetching currencies");
        try {
            final Response<CurrenciesModel> response = get().getCurrencies().execute();
            if (this.isResponseValid(response)) {
                final List<CurrenciesModel.Currency> currencies = response.body().data;
                if (currencies.size() > 0) {
                    AppPresenter.getInstance().getDB().currencies().insertAllCurrencies(currencies);
                    Log.i(TAG, "fetchCurrencies: ");
                } else
                    Log.i(TAG, "LIST OF MY CURRENCIES IS 0");
            } else if (response.body() != null && response.body().error != null
                    && response.body().error.msg != null && response.body().error.msg.contains("expired"))
                this.onSessionExpired(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * In-flight marker for fetchMyPax, cleared in its finally block.
     */
    private boolean paxFetched = false;

    /**
     * Pax sync with the same stages as fetchMyTrips. Here new paxes are uploaded synchronously
     * before the download starts instead of on the executor.
     */
    public void fetchMyPax(Context context) {
        String token = this.getToken(context);
        Log.i(TAG, "start fetching paxes");
        if (token == null || token.isEmpty()) {
            Log.e(TAG, "TOKEN IS NULL OR EMPTY WHILE FETCHING MY_PAX");
            return;
        }
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }
        if (this.paxFetched)
            return;
        try {
            // Set inside the try, so the finally block clears it after the early return and after
            // an IOException.
            this.paxFetched = true;
            this.sendNewPaxes(token, AppPresenter.getInstance().getDB().pax().getNewPax());
            Response<PaxRetrofitResponse> response = get().getAllPax(token).execute();
            if (this.isResponseValid(response)) {
                List<PaxRetrofitResponse.Pax> paxes = response.body().data;
                // An empty server list returns before local deletions and edits are pushed. The
                // finally block still clears paxFetched.
                if (paxes.isEmpty()) {
                    Log.i(TAG, "LIST OF MY AIRCRAFTS IS 0");
                    return;
                }
                List<PaxRetrofitResponse.Pax> delPaxes = AppPresenter.getInstance().getDB().pax().getDeletedPax();
                paxes = this.sendDeletedPaxes(token, delPaxes, paxes);
                List<PaxRetrofitResponse.Pax> updatedPaxes = AppPresenter.getInstance().getDB().pax().getUpdatedPaxList();
                paxes = this.sendUpdatedPaxes(token, updatedPaxes, paxes);
                // The pax table is replaced with the reconciled server list, apart from paxes still
                // waiting to be sent, which are kept.
                List<PaxRetrofitResponse.Pax> newPaxes = AppPresenter.getInstance().getDB().pax().getNewPax();
                AppPresenter.getInstance().getDB().pax().deleteAllPax();
                AppPresenter.getInstance().getDB().pax().insertAllPax(newPaxes);
                AppPresenter.getInstance().getDB().pax().insertAllPax(paxes);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("PAX_UPDATED"));
                Log.i(TAG, "fetchMyPax: ");
            } else {
                // Only an error message containing "expired" clears the token; other failures are
                // ignored.
                String msg = response.body() != null && response.body().error != null
                        ? response.body().error.msg : null;
                if (msg != null && msg.contains("expired"))
                    this.onSessionExpired(context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.paxFetched = false;
        }
    }

    /**
     * Works like sendUpdatedTrips, with two differences. On success the server's reply replaces
     * the list entry. A local edit with no date_updated also counts as newer and is uploaded.
     */
    private List<PaxRetrofitResponse.Pax> sendUpdatedPaxes(String token, List<PaxRetrofitResponse.Pax> updatedPaxes, List<PaxRetrofitResponse.Pax> paxes) {
        if (updatedPaxes.isEmpty())
            return paxes;
        for (PaxRetrofitResponse.Pax pax : updatedPaxes) {
            if (paxes.contains(pax)) {
                final PaxRetrofitResponse.Pax pax1 = paxes.get(paxes.indexOf(pax));
                if (fromSqlToLong(pax1.date_updated) < fromSqlToLong(pax.date_updated) || pax.date_updated == null) {
                    try {
                        pax.token = token;
                        Response<UpdatePax> _res = get().updatePax(pax).execute();
                        if (this.isResponseValid(_res)) {
                            // The slot is found by matching the local pax with Pax.equals.
                            paxes.set(paxes.indexOf(pax), _res.body().data);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    paxes.set(paxes.indexOf(pax1), pax1);
                }
            } else {
                paxes.remove(pax);
                AppPresenter.getInstance().getDB().pax().deletePax(pax);
            }
        }
        return paxes;
    }

    /**
     * Unlike sendDeletedTrips, a pax leaves the list only when the server delete succeeds. After a
     * failed request the server copy stays in the list and is written back by the table rebuild.
     */
    private List<PaxRetrofitResponse.Pax> sendDeletedPaxes(String token, List<PaxRetrofitResponse.Pax> delPaxes, List<PaxRetrofitResponse.Pax> paxes) {
        if (delPaxes.isEmpty())
            return paxes;
        for (PaxRetrofitResponse.Pax pax : delPaxes) {
            if (paxes.contains(pax)) {
                try {
                    if (this.isResponseValid(get().deletePax(token, pax.id).execute())) {
                        AppPresenter.getInstance().getDB().pax().deletePax(pax);
                        paxes.remove(paxes.indexOf(pax));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppPresenter.getInstance().getDB().pax().deletePax(pax);
            }
        }
        return paxes;
    }

    /**
     * Uploads locally created paxes through updatePax with the id cleared. After a valid reply the
     * local id is restored so deletePax removes the local row. On failure the row stays for the
     * next sync.
     */
    private void sendNewPaxes(String token, List<PaxRetrofitResponse.Pax> paxes) {
        for (PaxRetrofitResponse.Pax pax : paxes) {
            try {
                final String localId = pax.id;
                pax.id = null;
                pax.token = token;
                Response<UpdatePax> response = get().updatePax(pax).execute();
                if (this.isResponseValid(response)) {
                    pax.id = localId;
                    AppPresenter.getInstance().getDB().pax().deletePax(pax);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Aircraft sync with the same stages as fetchMyPax. It also sends the stored aircraft list to
     * the wearable when offline and when the reply or its body is missing. The finally block sends
     * it again after every path through the try.
     */
    public void fetchMyAircraft(Context context) {
        String token = this.getToken(context);
        Log.i(TAG, "start fetching my aircrafts");
        if (token == null || token.isEmpty()) {
            Log.e(TAG, "TOKEN IS NULL OR EMPTY WHILE FETCHING MY_AIRCRAFT");
            return;
        }
        if (this.aircraftFetched)
            return;
        if (!Utils.isAnyNetworkEnabled(context)) {
            this.sendAircraftsToWearable();
            return;
        }
        try {
            // Set inside the try, so the finally block clears it on every exit from there.
            this.aircraftFetched = true;
            // New aircraft are uploaded before the download, while their rows are still marked
            // new.
            this.sendNewAircrafts(token, AppPresenter.getInstance().getDB()
                    .myAircrafts().getNewMyAircrafts());

            Response<MyAircraftListRetrofitModel> response = get().getMyAircrafts(token).execute();
            if (response != null && response.body() != null) {
                if (this.isResponseValid(response)) {
                    List<MyAircraftListRetrofitModel.MyAircraft> aircrafts = response.body().data;
                    if (aircrafts.isEmpty()) {
                        Log.i(TAG, "LIST OF MY AIRCRAFTS IS 0");
                        return;
                    }
                    List<MyAircraftListRetrofitModel.MyAircraft> delAircrafts = AppPresenter.getInstance()
                            .getDB().myAircrafts().getDeletedMyAircrafts();
                    aircrafts = this.sendDeletedAircrafts(token, delAircrafts, aircrafts);
                    List<MyAircraftListRetrofitModel.MyAircraft> updatedAircrafts = AppPresenter.getInstance()
                            .getDB().myAircrafts().getUpdatedMyAircrafts();
                    aircrafts = this.sendUpdatedAircrafts(token, updatedAircrafts, aircrafts);
                    // Aircraft still waiting to be sent are kept.
                    List<MyAircraftListRetrofitModel.MyAircraft> newAircrafts = AppPresenter.getInstance()
                            .getDB().myAircrafts().getNewMyAircrafts();
                    AppPresenter.getInstance().getDB().myAircrafts().deleteAllAircrafts();
                    AppPresenter.getInstance().getDB().myAircrafts().insertAllMyAircraft(newAircrafts);
                    AppPresenter.getInstance().getDB().myAircrafts().insertAllMyAircraft(aircrafts);
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("AIRCRAFT_UPDATED"));
                    Log.i(TAG, "fetchMyAircraft: ");
                } else {
                    String msg = response.body().error.msg;
                    if (msg.contains("expired"))
                        this.onSessionExpired(context);
                }
            } else {
                this.sendAircraftsToWearable();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.aircraftFetched = false;
            this.sendAircraftsToWearable();
        }
    }

    /**
     * Reads every stored aircraft and sends them to the wearable. A database failure is swallowed
     * and an empty list is sent instead, so the wearable gets a list either way.
     */
    private void sendAircraftsToWearable() {
        List<MyAircraftListRetrofitModel.MyAircraft> aircrafts = null;
        try {
            aircrafts = AppPresenter.getInstance().getDB().myAircrafts().getAllMyAircrafts();
        } catch (Exception e) {
        } finally {
            WearSender.getInstance().sendAircrafts(aircrafts == null ? new ArrayList<>() : aircrafts);
        }
    }

    /**
     * Same rule as sendDeletedTrips. The delete request carries model id, id, multipilot flag,
     * registration and token, built with AddAircraftRequestModel.Builder.
     */
    private List<MyAircraftListRetrofitModel.MyAircraft> sendDeletedAircrafts(String token, List<MyAircraftListRetrofitModel.MyAircraft> delAircrafts,
                                                                              List<MyAircraftListRetrofitModel.MyAircraft> aircrafts) {
        if (delAircrafts.isEmpty())
            return aircrafts;
        for (MyAircraftListRetrofitModel.MyAircraft aircraft : delAircrafts) {
            if (aircrafts.contains(aircraft)) {
                try {
                    AddAircraftRequestModel model = new AddAircraftRequestModel.Builder()
                            .setModel_id(aircraft.model.id)
                            .setId(aircraft.id)
                            .setIs_multipilot(aircraft.is_multipilot)
                            .setRegistration(aircraft.registration)
                            .setToken(token)
                            .build();
                    if (this.isResponseValid(get().deleteAircraft(model).execute())) {
                        AppPresenter.getInstance().getDB().myAircrafts().deleteMyAircraft(aircraft);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppPresenter.getInstance().getDB().myAircrafts().deleteMyAircraft(aircraft);
            }
            aircrafts.remove(aircraft);
        }
        return aircrafts;
    }

    /**
     * Same date_updated rule as sendUpdatedTrips, with ties keeping the server copy. The edit is
     * uploaded as a multipart form, and the server's returned aircraft replaces the matching list
     * entry.
     */
    private List<MyAircraftListRetrofitModel.MyAircraft> sendUpdatedAircrafts(String token, List<MyAircraftListRetrofitModel.MyAircraft> updatedAircrafts,
                                                                              List<MyAircraftListRetrofitModel.MyAircraft> aircrafts) {
        if (updatedAircrafts.isEmpty())
            return aircrafts;
        for (MyAircraftListRetrofitModel.MyAircraft aircraft : updatedAircrafts) {
            if (aircrafts.contains(aircraft)) {
                final MyAircraftListRetrofitModel.MyAircraft aircraft1 = aircrafts.get(aircrafts.indexOf(aircraft));
                if (fromSqlToLong(aircraft1.date_updated) < fromSqlToLong(aircraft.date_updated)) {
                    MultipartBody.Part part_token = MultipartBody.Part.createFormData("token", token);
                    MultipartBody.Part part_id = MultipartBody.Part.createFormData("id", aircraft.id);
                    MultipartBody.Part part_model_id = MultipartBody.Part.createFormData("model_id", aircraft.model.id);
                    MultipartBody.Part part_registration = MultipartBody.Part.createFormData("registration", aircraft.registration);
                    MultipartBody.Part part_is_multipilot = MultipartBody.Part.createFormData("is_multipilot", String.valueOf((aircraft.is_multipilot)));
                    MultipartBody.Part part_photo = null;
                    File file = new File(aircraft.file);
                    // The photo part is added only when aircraft.file names an existing regular
                    // file; otherwise null is passed for it.
                    if (file.exists() && file.isFile()) {
                        RequestBody _image = RequestBody.create(MediaType.parse("image/*"), file);
                        part_photo = MultipartBody.Part.createFormData("photo", file.getName(), _image);
                    }
                    try {
                        Response<AddOrEditAircraftResponseModel> _res = get().updateAircraft(part_token, part_id,
                                part_model_id, part_registration, part_is_multipilot, part_photo).execute();
                        // A valid reply without data leaves the server copy in the list.
                        if (this.isResponseValid(_res) && _res.body().data != null) {
                            MyAircraftListRetrofitModel.MyAircraft _tempAircraft = _res.body().data;
                            aircrafts.set(aircrafts.indexOf(_tempAircraft), _tempAircraft);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    aircrafts.set(aircrafts.indexOf(aircraft1), aircraft1);
                }
            } else {
                aircrafts.remove(aircraft);
                AppPresenter.getInstance().getDB().myAircrafts().deleteMyAircraft(aircraft);
            }
        }
        return aircrafts;
    }

    /**
     * Uploads locally created aircraft as multipart forms through addAircraft. A successful upload
     * deletes the local row; a failed one leaves it for the next sync. Unlike the pax and trip
     * uploads, the id is sent as stored.
     */
    private void sendNewAircrafts(String token, List<MyAircraftListRetrofitModel.MyAircraft> aircrafts) {
        if (aircrafts.isEmpty())
            return;
        for (MyAircraftListRetrofitModel.MyAircraft aircraft : aircrafts) {
            MultipartBody.Part part_token = MultipartBody.Part.createFormData("token", token);
            MultipartBody.Part part_id = MultipartBody.Part.createFormData("id", aircraft.id);
            MultipartBody.Part part_model_id = MultipartBody.Part.createFormData("model_id", aircraft.model.id);
            MultipartBody.Part part_registration = MultipartBody.Part.createFormData("registration", aircraft.registration);
            MultipartBody.Part part_is_multipilot = MultipartBody.Part.createFormData("is_multipilot", String.valueOf((aircraft.is_multipilot)));
            MultipartBody.Part part_photo = null;
            File file = new File(aircraft.file);
            if (file.exists() && file.isFile()) {
                RequestBody _image = RequestBody.create(MediaType.parse("image/*"), file);
                part_photo = MultipartBody.Part.createFormData("photo", file.getName(), _image);
            }
            try {
                if (this.isResponseValid(get().addAircraft(part_token, part_id,
                        part_model_id, part_registration, part_is_multipilot, part_photo).execute())) {
                    AppPresenter.getInstance().getDB().myAircrafts().deleteMyAircraft(aircraft);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In-flight marker for fetchProfile.
     */
    private boolean profileFetched = false;

    /**
     * Blocking profile fetch. A valid reply is inserted and PROFILE_UPDATED is broadcast.
     */
    public void fetchProfile(Context context) {
        String token = this.getToken(context);
        Log.i(TAG, "start fetching profile");
        if (token == null || token.isEmpty()) {
            Log.e(TAG, "TOKEN IS NULL OR EMPTY WHILE FETCHING PROFILE");
            return;
        }
        if (this.profileFetched)
            return;
        try {
            // Set before the network check and inside the try, so the finally block clears it on
            // the offline return too.
            this.profileFetched = true;
            if (!Utils.isAnyNetworkEnabled(context)) {
                return;
            }
            final Response<ProfileModel> response = get().getProfile(token).execute();
            if (this.isResponseValid(response)) {
                AppPresenter.getInstance().getDB().profile().insert(response.body().data);
                Log.i(TAG, "fetchProfile: ");
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("PROFILE_UPDATED"));
            } else {
                String msg = response.body() != null && response.body().error != null
                        ? response.body().error.msg : null;
                if (msg != null && msg.contains("expired"))
                    this.onSessionExpired(context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.profileFetched = false;
        }
    }

    /**
     * Fetches the aircraft catalogue of one manufacturer. Each returned aircraft's old row is
     * deleted by id before the converted list is inserted, so aircraft missing from the reply stay
     * stored.
     */
    private void fetchAircrafts(Context context, String manufacturerId) {
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }

        try {
            final Response<AircraftListRetrofitModel> response = get().getAllAircrafts(manufacturerId).execute();
            if (this.isResponseValid(response)) {
                List<AircraftListRetrofitModel.Aircraft> aircrafts = response.body().data;
                if (aircrafts != null && aircrafts.size() > 0) {
                    for (final AircraftListRetrofitModel.Aircraft a : aircrafts) {
                        AppPresenter.getInstance().getDB().aircrafts().deleteByAircraftId(a.id);
                    }
                    AppPresenter.getInstance().getDB().aircrafts()
                            .insertAllAircrafts(AircraftListRetrofitModel.Converter.convertAircraftList(aircrafts));
                    Log.i(TAG, "fetchAircrafts: ");
                }
            } else {
                String msg = response.body() != null && response.body().error != null
                        ? response.body().error.msg : null;
                if (msg != null && msg.contains("expired"))
                    this.onSessionExpired(context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Incremental manufacturer sync. The stored last update time, or the default when none is
     * stored, is sent with the request. The returned manufacturers are stored, each one's aircraft
     * are fetched, and the time is then recorded. It runs under the class lock, so it cannot
     * overlap itself and holds up sync's isSyncing check while it runs.
     */
    private void fetchManufactures(Context context) {
        if (!Utils.isAnyNetworkEnabled(context)) {
            return;
        }
        synchronized (DataFetcher.class) {
            SharedPreferences preferences = context
                    .getSharedPreferences("LAST_TIME_MAN_UPDATE", Context.MODE_PRIVATE);
            final String getLastFetchDate = preferences.getString("LAST_TIME_MAN_UPDATE", "");
            try {
                Response<ManufacturersModelList> response = get().getAllManufacturers(getLastFetchDate).execute();
                if (this.isResponseValid(response)) {
                    AppPresenter.getInstance().getDB()
                            .manufacturers().insertAllManufacturers(response.body().data);
                    final List<ManufacturersModelList.Manufacturers>
                            manufacturersAll = response.body().data;
                    Log.i(TAG, "fetchManufactures: ");
                    if (manufacturersAll != null && manufacturersAll.size() > 0) {
                        for (final ManufacturersModelList.Manufacturers m : manufacturersAll) {
                            this.fetchAircrafts(context, m.id);
                        }

                        // The new time is stored only when the reply listed at least one
                        // manufacturer, and only after all their aircraft fetches have run. It is
                        // written as "yyyy-MM-dd HH:mm:ss" in UTC, unlike the trip conversions,
                        // which use the default zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        format.setTimeZone(TimeZone.getTimeZone("utc"));
                        preferences.edit().putString("LAST_TIME_MAN_UPDATE",
                                format.format(System.currentTimeMillis())).apply();
                    }
                } else if (response.body() != null && response.body().error != null
                        && response.body().error.msg != null && response.body().error.msg.contains("expired")) {
                    this.onSessionExpired(context);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the role list and forwards the stored roles to the wearable; no token is needed. An
     * invalid reply returns without the wearable update. Success, an IOException and being offline
     * all end with the roles being sent.
     */
    public void fetchRoles(Context context) {
        Log.i(TAG, "start fetching roles");
        if (!Utils.isAnyNetworkEnabled(context)) {
            this.sendRolesToWearable();
            return;
        }
        try {
            Response<RoleModelList> response = get().getFlightRoles().execute();
            if (this.isResponseValid(response)) {
                if (response.body() != null) {
                    AppPresenter.getInstance().getDB().roles().insert(response.body().data);
                    Log.i(TAG, "fetchRoles: ");
                }
            } else {
                if (response.body() != null && response.body().error != null && response.body().error.msg != null && response.body().error.msg.contains("expired")) {
                    this.onSessionExpired(context);
                }
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.sendRolesToWearable();
    }

    /**
     * Reads stored roles for the wearable. A database failure or a null result sends an empty list
     * instead.
     */
    private void sendRolesToWearable() {
        List<RoleModelList.RoleModel> roles = null;
        try {
            roles = AppPresenter.getInstance().getDB().roles().getRoles();
        } catch (Exception e) {
        }
        if (roles == null) {
            roles = new ArrayList<>();
        }
        WearSender.getInstance().sendRoles(roles);
    }

    /**
     * Writes a null TOKEN into USER_INFO, which apply() saves asynchronously. The running sync is
     * not stopped by this.
     */
    private void onSessionExpired(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("TOKEN", null)
                .apply();
    }


    // ***************** TOKEN LOGIC ***************** //

    // takes the token from SharedManagerUserInfo
    private String getToken(Context context) {
        // The context parameter is not used; the value comes from SharedManagerUserInfo.
        return SharedManagerUserInfo.getToken();
    }

    // check if response not null & had result TRUE
    private boolean isResponseValid(Response<? extends BaseResponse> response) {
        // Retrofit gives no body for non-2xx HTTP replies, so those count as invalid, along with
        // bodies whose result is false.
        return response != null
                && response.body() != null
                && response.body().result;
    }

    /**
     * Uploads trips not yet sent, on the background executor. Each successful save deletes the
     * local row by its local id.
     */
    private void sendNewTrips(final String token, final List<TripModel> unsendTripList) {
        Log.i(TAG, "sendNewTrips: ");
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                if (unsendTripList.isEmpty()) return;
                for (TripModel m : unsendTripList) {
                    try {
                        m.setToken(token);
                        // The id is cleared before upload so the server assigns its own id to the
                        // trip. The local row is then deleted by its local id.
                        Long localId = m.getId();
                        m.setId(null);
                        Response<FlightModel> response = get().saveFlight(m).execute();
                        // The first invalid reply stops the loop, leaving that trip and the ones
                        // after it for a later sync. An IOException skips only the current trip.
                        if (!isResponseValid(response)) {
                            return;
                        }
                        m.setId(localId);
                        AppPresenter.getInstance().getDB().trip().deleteTrip(m);
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
