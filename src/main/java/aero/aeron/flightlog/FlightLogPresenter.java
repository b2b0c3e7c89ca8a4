/*
 * Drives a live flight log. It finds the departure airport from a location fix, times the flight,
 * and records GPS samples while the flight runs. When the flight stops, it looks up the arrival
 * airport. One process-wide instance holds the chosen aircraft and role, the airport or raw fix
 * for each end, and a TripModel that is written as JSON to the USER_INFO preferences after most
 * changes. The expected order of calls is attach, findNearestAirport, startTrip, stopTrip, then
 * saveAllData or resetAllData, which clears everything and starts a new departure search. Whether
 * an airport result counts as departure or arrival depends on the persisted isTripStarted flag,
 * not on the caller.
 */
package aero.aeron.flightlog;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.TripService;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flights.AddOrEditFlightFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class FlightLogPresenter {

    public final static String TAG = "FlightLogPresenter";
    /**
     * The single instance returned by getInstance, created lazily and kept for the life of the
     * process, so every field below outlives any one activity.
     */
    private static FlightLogPresenter presenter;
    /**
     * Read from background executor threads during the airport search and role loading while
     * attach and detach write it, hence volatile; every use checks for null because detach may
     * clear it at any time.
     */
    private volatile FlightLogListener listener;
    /**
     * setLocationPoint fills each end from one search result: either the airport or, when the
     * airport table is empty, the raw fix, with the other left null.
     */
    private AirportsListModel.AirportModel departureAirport;
    private AirportsListModel.AirportModel arrivalAirport;
    private RoleModelList.RoleModel role = null;
    private Context context;
    private Handler handler;
    /**
     * Always the Runnable that is currently queued, because startTimer replaces it on every tick;
     * stopTrip relies on that to cancel the pending tick.
     */
    private Runnable ticker;
    /**
     * Assigned by findNearestAirport or startTrip; stopTrip uses it without a null check, so one
     * of those must have run first.
     */
    private LocationManager locationManager;
    private Location departureLocation, arrivalLocation;
    private long startTime;
    /**
     * tripStopped is set by stopTrip and cleared only by resetAllData; isTripedSaved is only
     * stored and returned here.
     */
    private boolean tripStopped, isTripedSaved;
    private MyAircraftListRetrofitModel.MyAircraft myAircraft = null;
    private PowerManager pm;
    private PowerManager.WakeLock wl;
    /**
     * resetAllData sets this to null for a short while, until a new TripModel is created on the
     * main thread; setLocationPoint skips results during that gap.
     */
    private TripModel trip = new TripModel();

    /**
     * Double-checked locking, so concurrent first callers all get the same instance.
     */
    public static FlightLogPresenter getInstance() {
        if (presenter == null) {
            synchronized (FlightLogPresenter.class) {
                if (presenter == null) {
                    presenter = new FlightLogPresenter();
                }
            }
        }
        return presenter;
    }

    private FlightLogPresenter() {
        // Bound to the looper of whichever thread first calls getInstance, so timer ticks run on
        // that thread.
        handler = new Handler(Looper.myLooper());
    }

    /**
     * Must be called before any method that uses context. It also fetches the PowerManager once;
     * without it enableWakeLock does nothing.
     */
    public void attach(MainActivity context, FlightLogListener listener) {
        this.listener = listener;
        this.context = context;

        if (pm == null) {
            pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
    }

    public void detach() {
        // Only the listener is dropped. The timer and location listeners keep running, and their
        // UI callbacks are skipped.
        listener = null;
    }

    public void switchContext(Context context) {
        this.context = context;
        Log.i(TAG, "Context switched");
    }

    /**
     * Refuses to start, with a toast, until an aircraft, a role and a departure (airport or raw
     * fix) are all known; the checks run in that order.
     */
    public void startTrip(final Activity activity) {
        if (myAircraft == null) {
            showToast(R.string.chose_your_aircraft);
            return;
        }
        if (role == null) {
            showToast(R.string.chose_your_role);
            return;
        }

        if (departureAirport  == null && departureLocation == null) {
            showToast(R.string.waiting_for_location);
        } else {
            // Both the partial wake lock and the keep-screen-on flag follow the app's
            // sleep-prevention setting.
            boolean isPreventSleep = AppPresenter.getInstance().isWakelockEnabled(context);
            enableWakeLock(isPreventSleep);
            keepScreenOn(activity, isPreventSleep);

            // startTime drives the timer text and is also persisted; it is a separate clock read
            // from the trip start time set a few lines below, so the two can differ by a few
            // milliseconds.
            saveStartTime();
            if (listener != null) listener.onStartTrip(parseTime(startTime));
            startTimer();

            if (locationManager == null) locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Once this flag is true, later airport search results are stored as the arrival
            // instead of the departure.
            getInstance().setIsTripStarted(true);
            trip.setTripTimeStart(System.currentTimeMillis());
            trip.setRole(role);
            trip.setAircraft(myAircraft);
            saveTempTrip();
            setTrip(trip);

            // Registration runs on a background executor, and the looper argument delivers
            // callbacks on the main thread. GPS is requested twice with no minimum distance: every
            // 30 s for stored samples and every 1 s for the display only.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    30000,
                                    0,
                                    tripLocationListener, Looper.getMainLooper()
                            );
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    1000,
                                    0,
                                    echelonLocationListener, Looper.getMainLooper()
                            );
                        }
                    });
        }
    }

    /**
     * Only MainActivity windows are changed, and the flag change is posted to the UI thread.
     */
    private void keepScreenOn(final Activity activity, final boolean isPreventSleep) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof MainActivity) {
                    if (isPreventSleep) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }

                }
            }
        });


    }

    /**
     * Writes the trip as JSON under TEMP_TRIP; apply stores it asynchronously. When trip is null,
     * Gson writes the literal text null.
     */
    private void saveTempTrip() {

        SharedPreferences.Editor editor = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
        String jsonTrip = new Gson().toJson(trip);
        editor.putString("TEMP_TRIP", jsonTrip).apply();

    }

    /**
     * Uses the stored context, so attach or switchContext must have supplied one.
     */
    private void showToast(int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    public void stopTrip(Activity activity) {

        // The stop time is taken once and used for both the displayed text and the trip's finish
        // time.
        tripStopped = true;
        long stopTime = System.currentTimeMillis();
        keepScreenOn(activity, false);
        if (listener != null) listener.onStopTrip(parseTime(stopTime));
        trip.setTripTimeFinish(stopTime);
        saveTempTrip();

        // Cancels the pending tick and both trip subscriptions before the arrival lookup, so no
        // further samples are stored after the finish time.
        handler.removeCallbacks(ticker);
        locationManager.removeUpdates(tripLocationListener);
        locationManager.removeUpdates(echelonLocationListener);
        // Falls back from GPS to network to passive, taking the first last-known fix that is not
        // null.
        Location location = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) location = locationManager
                .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        // The started flag is still true here, so the result becomes the arrival. If all three
        // fixes were null, the search returns at once and no arrival is set, so saveAllData keeps
        // showing the waiting message.
        findAirportByCoords(location);

        context.stopService(new Intent(context, TripService.class));

        // The wake lock is released whatever the sleep setting was.
        enableWakeLock(false);

    }

    /**
     * Таймер полёта
     */
    private void startTimer() {
        // Each tick calls startTimer again, which builds a new Runnable and reposts it one second
        // later; this is what keeps ticker pointing at the queued one.
        ticker = new Runnable() {
            @Override
            public void run() {

                // The argument is ignored; the text is the elapsed time since startTime, for
                // example "00:01:05" after 65 seconds.
                if (listener != null) listener.setTimerData(parseTimerTime(System.currentTimeMillis()));
                startTimer();
            }
        };
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Formats in the device time zone first, then switches the same formatter to UTC. For example,
     * an instant that is 14:05 UTC on a device at UTC+3 gives "17:05 (14:05 UTC)".
     */
    public String parseTime(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String localTime = sdf.format(new Date(l));
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return localTime + " (" + sdf.format(new Date(l)) + " UTC)";
    }

    private void saveStartTime() {
        startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
        editor.putLong("TIKER_START_TIME", startTime).apply();
    }

    /**
     * Measures from startTime to the current clock. For 3725 s: hours 3725/3600 = 1, minutes 62 %
     * 60 = 2, seconds 3725 % 60 = 5, giving "01:02:05".
     */
    public String parseTimerTime(long currentTime) {
        long time = startTime;
        DateTime d = new DateTime(time);
        DateTime d1 = new DateTime(System.currentTimeMillis());
        Duration duration = new Duration(d, d1);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                duration.getStandardHours(),
                duration.getStandardMinutes() % 60,
                duration.getStandardSeconds() % 60);
    }

    /**
     * Hours are not wrapped, so a start of 0 and a stop of 90,000,000 ms (25 h) gives "25:00:00",
     * and more than 99 hours prints three digits.
     */
    public String parseTimerTime(long startTime, long stopTime) {
        DateTime d = new DateTime(startTime);
        DateTime d1 = new DateTime(stopTime);
        Duration duration = new Duration(d, d1);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                duration.getStandardHours(),
                duration.getStandardMinutes() % 60,
                duration.getStandardSeconds() % 60);
    }

    /**
     * Waits for a fix good enough to pick the departure or arrival airport, then stops listening.
     */
    private LocationListener airportLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // Accepts a fix under 100 m accuracy. A fix with no accuracy reports 0 and so is also
            // accepted.
            if (locationManager != null && location.getAccuracy() < 100) {
                // Unsubscribes first, so later fixes don't start more airport searches.
                locationManager.removeUpdates(airportLocationListener);
                if (listener != null) listener.setTripLocationData(location);
                findAirportByCoords(location);
            } else if (locationManager != null){
                // A fix that is too coarse keeps the search going on GPS and network with a 30 ms
                // minimum interval, until an accurate fix arrives.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30, 0, airportLocationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30, 0, airportLocationListener);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Stores one trip sample per fix for the whole flight.
     */
    private LocationListener tripLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // The display is updated on the main thread, and the database insert is moved to a
            // lightweight background executor.
            if (listener != null) listener.setTripLocationData(location);
            Log.i(TAG, "LOCATION SAVED " + location.toString());
            DefaultExecutorSupplier.getInstance().forLightWeightBackgroundTasks()
                    .execute(new Runnable() {
                @Override
                public void run() {
                    // The timestamp is stored as whole seconds in text, so a fix time of
                    // 12,345,678 ms becomes "12345".
                    AppPresenter.getInstance().getDB().tripLocation()
                            .insertLocationData(new TripLocModel.Builder()
                    .setAltitude(location.getAltitude())
                            .setLatitude(location.getLatitude())
                            .setLongitude(location.getLongitude())
                            .setSpeed(location.getSpeed())
                            .setTimeStamp(String.valueOf(location.getTime() / 1000))
                            .build());

                }
            });
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Feeds the display with one-second fixes and stores nothing.
     */
    private LocationListener echelonLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) listener.setTripLocationData(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Runs the nearest-airport search off the main thread and reports through setLocationPoint and
     * the listener.
     */
    private void findAirportByCoords(final Location location) {
        Log.i(TAG, "Start search of airport");
        // A null fix ends the search with no callback, not even onAirportNotFound.
        if (location == null) return;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the full airport table again on every call.
                        List<AirportsListModel.AirportModel> models = AppPresenter.getInstance().getDB().airports().getAllAirports();
                        if (models == null) models = new ArrayList<>();
                        // No distance limit applies. With several airports the nearest wins, a
                        // single stored airport is chosen however far away, and only an empty
                        // table keeps the raw fix.
                        if (models.size() > 1) {
                            // the comparator ranks closer airports higher, so max() yields the nearest one
                            AirportsListModel.AirportModel model = Collections.max(models, new Comparator<AirportsListModel.AirportModel>() {
                                @Override
                                public int compare(AirportsListModel.AirportModel m, AirportsListModel.AirportModel m1) {
                                    // The provider names only label the two Location objects;
                                    // distanceTo uses their coordinates.
                                    Location location1 = new Location(LocationManager.GPS_PROVIDER);
                                    Location location2 = new Location(LocationManager.NETWORK_PROVIDER);
                                    // Coordinates are stored as strings and parsed on every
                                    // comparison; a non-numeric value throws inside the executor
                                    // task, so neither callback fires.
                                    location1.setLatitude(Double.parseDouble(m.latitude));
                                    location1.setLongitude(Double.parseDouble(m.longitude));
                                    location2.setLatitude(Double.parseDouble(m1.latitude));
                                    location2.setLongitude(Double.parseDouble(m1.longitude));
                                    // For example, m at 5 km and m1 at 12 km returns 1, so m ranks
                                    // above m1.
                                    return location1.distanceTo(location) < location2.distanceTo(location) ? 1 :
                                            location1.distanceTo(location) == location2.distanceTo(location) ? 0 : -1;
                                }
                            });
                            if (model != null) {
                                setLocationPoint(new Pair<Location, AirportsListModel.AirportModel>(null, model));
                                if (listener != null) listener.onAirportFound(model);
                            }
                        } else if (models.size() == 1){
                            setLocationPoint(new Pair<Location, AirportsListModel.AirportModel>(null, models.get(0)));
                            if (listener != null) listener.onAirportFound(models.get(0));
                        } else {
                            // With an empty table, the raw fix stands in for the airport.
                            setLocationPoint(new Pair<Location, AirportsListModel.AirportModel>(location, null));
                            if (listener != null) listener.onAirportNotFound();
                        }
                        Log.i(TAG, "End search of airport");
                    }
                });

    }

    /**
     * Called on the background search thread. Each end keeps exactly what the pair carries, so a
     * new result replaces both the airport and the raw fix for that end.
     */
    private void setLocationPoint(Pair<Location, AirportsListModel.AirportModel> pair) {
        if (trip == null) return;
        // The persisted started flag decides which end is written.
        if (isTripStarted()) {
            arrivalLocation = pair.first;
            arrivalAirport = pair.second;
            if (pair.second != null) {
                trip.setArrivalAirport(pair.second);
                trip.setArrivalAirportId(arrivalAirport.id);
            } else if (pair.first != null) {
                trip.setArrivalLocation(arrivalLocation);
            }
        } else {
            // The raw departure location is kept in departureLocation as well as in the trip.
            departureLocation = pair.first;
            departureAirport = pair.second;
            if (pair.second != null) {
                trip.setDepartureAirport(pair.second);
                trip.setDepartureAirportId(departureAirport.id);
            } else {
                trip.setDepartureLocation(pair.first);
            }
        }
        // Every accepted result is persisted at once, together with the rest of the trip.
        saveTempTrip();
    }

    /**
     * Kept in preferences rather than a field, so the started state survives a process restart;
     * needs a context from attach.
     */
    public void setIsTripStarted(boolean b) {
        context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putBoolean("isTripStarted", b).apply();
    }

    public boolean isTripStarted() {
        return context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getBoolean("isTripStarted", false);
    }

    /**
     * Reverses saveTempTrip; a missing key yields null.
     */
    private TripModel getTempTrip() {
        return new Gson().fromJson(context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("TEMP_TRIP", null), TripModel.class);
    }

    /**
     * Asks for permission when it is missing. Otherwise it feeds the best last-known fix to
     * airportLocationListener, or subscribes it to live updates.
     */
    public void findNearestAirport(MainActivity activity) {
        if (activity == null) return;
        if (activity.isPermissionsGranted()) {

            // Fetched again on every call and kept for stopTrip.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) return;

            LocationProvider gpsProvider = locationManager
                    .getProvider(LocationManager.GPS_PROVIDER);
            LocationProvider networkProvider = locationManager
                    .getProvider(LocationManager.NETWORK_PROVIDER);
            LocationProvider passiveProvider = locationManager
                    .getProvider(LocationManager.PASSIVE_PROVIDER);
            Location locationGPS = null, locationPassive = null, locationNetwork = null;
            if (gpsProvider != null) locationGPS = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (passiveProvider != null) locationPassive = locationManager
                    .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (networkProvider != null) locationNetwork = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            // Tries GPS, then network, then passive. A stale fix goes through the same accuracy
            // filter as a live one.
            if (locationGPS != null) airportLocationListener.onLocationChanged(locationGPS);
            else if (locationNetwork != null) airportLocationListener.onLocationChanged(locationNetwork);
            else if (locationPassive != null) airportLocationListener.onLocationChanged(locationPassive);
            else {
                // With no known fix, all three providers are subscribed with no interval or
                // distance limit; the listener removes itself after the first accurate fix.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0,
                        airportLocationListener
                );
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0,
                        0,
                        airportLocationListener
                );
                locationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER,
                        0,
                        0,
                        airportLocationListener
                );
            }

        } else {
            activity.showPermissionDialog();
        }
    }

    /**
     * Only the fields are cleared; the departure already written into trip stays there.
     */
    public void resetDepartureAirport() {
        departureAirport = null;
        departureLocation = null;
    }

    /**
     * The role list is read and delivered on a background thread, so the listener must move UI
     * work to the main thread itself.
     */
    public void getRoles() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.showRoles(AppPresenter.getInstance().getDB().roles().getRoles());
                    }
                });
    }

    public void saveAllData(MainActivity activity) {
        // The form opens only once some arrival value exists: an airport, an airport id or a raw
        // fix.
        if (trip.getArrivalAirport() == null && trip.getArrivalLocation() == null && trip.getArrivalAirportId() == null) {
            showToast(R.string.waiting_for_location_message);
        } else {
            trip.getTripTimeStart();
            trip.getTripTimeFinish();
            // Opens the flight form in create mode.
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_EDIT_MODE", false);
            AddOrEditFlightFragment addOrEditFlightFragment = new AddOrEditFlightFragment();
            addOrEditFlightFragment.setArguments(bundle);
            activity.addFragment(addOrEditFlightFragment, true);
        }
    }

    /**
     * Clears the started and stopped flags and both ends, persists the cleared trip, then deletes
     * the stored samples before the UI is told.
     */
    public void resetAllData(final MainActivity activity) {
        tripStopped = false;
        setIsTripStarted(false);
        arrivalLocation = null;
        arrivalAirport = null;
        departureAirport = null;
        departureLocation = null;
        // Between here and the main-thread task below, trip is null; a search result arriving then
        // is ignored by setLocationPoint.
        setTrip(null);
        saveTempTrip();
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                AppPresenter.getInstance().getDB().tripLocation().deleteLocations();
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDataReset();
                        // The new trip exists before the search starts, and the started flag is
                        // already false, so the result becomes its departure.
                        trip = new TripModel();
                        findNearestAirport(activity);
                    }
                });
            }
        });
    }

    /**
     * Not null only when the arrival search found an empty airport table.
     */
    public Location getArrivalLocation() {
        return arrivalLocation;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public AirportsListModel.AirportModel getDepartureAirport() {
        return departureAirport;
    }

    public AirportsListModel.AirportModel getArrivalAirport() {
        return arrivalAirport;
    }

    /**
     * The id is stored under last_chosen_role only when present, but the field is always replaced,
     * so passing null clears the choice and startTrip then refuses.
     */
    public void setRole(RoleModelList.RoleModel role, MainActivity mainActivity) {
        if (role != null && role.id != null) {
            saveLastChosenRole(role.id, mainActivity);
        }
        this.role = role;
    }

    /**
     * Writes through the given activity's preferences, not the stored context.
     */
    private void saveLastChosenRole(String id, MainActivity mainActivity) {
        SharedPreferences.Editor editor = mainActivity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
        editor.putString("last_chosen_role", id).apply();
    }

    /**
     * Same rule as setRole: the id is saved only when present, and null clears the choice.
     */
    public void setAircraft(MyAircraftListRetrofitModel.MyAircraft aircraft, MainActivity mainActivity) {
        if (aircraft != null && aircraft.id != null) {
            saveLastChosenAircraft(aircraft.id, mainActivity);
        }
        this.myAircraft = aircraft;
    }

    private void saveLastChosenAircraft(String id, MainActivity mainActivity) {
        SharedPreferences.Editor editor = mainActivity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
        editor.putString("last_chosen_aircraft", id).apply();
    }

    public MyAircraftListRetrofitModel.MyAircraft getChosenAircraft() {
        return myAircraft;
    }

    public String getChosenRole() {
        if (role == null) return null;
        return role.name;
    }

    public TripModel getTrip() {
        return trip;
    }

    /**
     * Only replaces the reference; nothing is persisted until the next saveTempTrip.
     */
    public void setTrip(TripModel trip) {
        this.trip = trip;
    }

    public void setTripSaved(boolean tripSaved) {
        isTripedSaved = tripSaved;
    }

    public boolean isTripSaved() {
        return isTripedSaved;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCurrentTimerText() {
        return parseTimerTime(System.currentTimeMillis());
    }

    /**
     * Does nothing unless a trip is running; otherwise it applies the screen flag and the wake
     * lock together.
     */
    public void useWakelock(Activity activity, boolean isEnable) {
        if (!isTripStarted()) return;
        keepScreenOn(activity, isEnable);
        enableWakeLock(isEnable);
    }

    /**
     * True only before a trip starts. After stopTrip it stays false until resetAllData, so the
     * arrival is not replaced.
     */
    public boolean shouldUpdateAirport() {
        return !isTripStarted() && !tripStopped;
    }

    /**
     * Needs the PowerManager from attach; without it this is a silent no-op.
     */
    private void enableWakeLock(boolean isEnable) {
        if (pm == null) return;
        if (isEnable) {
            // Enabling again while the lock is held creates no second lock.
            if (wl != null && wl.isHeld()) return;
            // A partial lock keeps the CPU running while the screen may turn off. It is acquired
            // without a timeout, so it is held until enableWakeLock(false).
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FlightLogPresenter.class.getSimpleName());
            wl.acquire();
        } else {
            if (wl != null && wl.isHeld()) {
                // Released and dropped, so the next enable builds a new lock.
                wl.release();
                wl = null;
            }
        }
    }

}
