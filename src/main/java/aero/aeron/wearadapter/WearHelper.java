/*
 * Serves data arriving from a wearable: it finds the stored airport nearest a location and turns a
 * flight record into a TripModel that it posts to the server. Each path accepts either a DataMap
 * holding a JSON string, parsed with Gson, or an already built value. Lookups and uploads run on
 * the shared background executor, so the FoundAirportCallback fires on that thread, and parse or
 * conversion failures are swallowed, so a bad payload simply yields no callback or no upload.
 */
package aero.aeron.wearadapter;

import aero.aeron.AppPresenter;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.utils.SharedManagerUserInfo;
import aero.aeron.wear.model.Trip;

import android.location.Location;

import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WearHelper {

    public interface FoundAirportCallback {
        void found(AirportsListModel.AirportModel model);
    }

    /**
     * Reads the JSON under "data_map_location"; when it is missing or not valid JSON,
     * parseLocation gives null and the callback is never called.
     */
    public void findAirport(DataMap dataMap, FoundAirportCallback callback) {
        if (callback == null) return;
        String locString = dataMap.getString("data_map_location");
        Location location = parseLocation(locString);
        if (location == null) return;
        findAirport(location.getLatitude(), location.getLongitude(), callback);
    }

    public void findAirport(double latitude, double longitude, FoundAirportCallback callback) {
        if (callback == null) return;
        final Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override public void run() {
                List<AirportsListModel.AirportModel> airports = AppPresenter.getInstance().getDB().airports().getAllAirports();
                if (airports == null) airports = new ArrayList<>();
                AirportsListModel.AirportModel airport = null;
                // With no stored airports the callback still runs, receiving null.
                if (airports.size() > 1) {
                    // the nearest airport ranks highest
                    airport = Collections.max(airports, (a1, a2) -> {
                        Location l1 = new Location("gps");
                        Location l2 = new Location("network");
                        l1.setLatitude(Double.parseDouble(a1.latitude));
                        l1.setLongitude(Double.parseDouble(a1.longitude));
                        l2.setLatitude(Double.parseDouble(a2.latitude));
                        l2.setLongitude(Double.parseDouble(a2.longitude));
                        // Arguments are swapped so a nearer airport compares as larger: with a1 5
                        // km away and a2 20 km away, Float.compare(20, 5) is positive, a1 counts
                        // as greater, and max returns it.
                        return Float.compare(l2.distanceTo(location), l1.distanceTo(location));
                    });
                } else if (airports.size() == 1){
                    airport = airports.get(0);
                }
                callback.found(airport);
            }
        });
    }

    /**
     * Gson fills Location's fields straight from the JSON; any exception during parsing leaves the
     * result null.
     */
    private Location parseLocation(String locString) {
        Location location = null;
        try {
            location = new Gson().fromJson(locString, Location.class);
        } catch (Exception e) {}
        return location;
    }

    /**
     * Conversion runs on the caller's thread and the upload is queued; an exception during
     * conversion drops the flight with no signal to the caller.
     */
    public void saveFlight(Trip trip) {
        try {
            TripModel tripToSend = convertTripToModel(trip);
            sendFlight(tripToSend);
        } catch (Exception e) {}
    }

    public void saveFlight(DataMap dataMap) {
        String flightJson = dataMap.getString("data_map_flight");
        Trip trip = parseFlight(flightJson);
        try {
            TripModel tripToSend = convertTripToModel(trip);
            sendFlight(tripToSend);
        } catch (Exception e) {}
    }

    /**
     * Returns the empty Trip only if Gson throws; missing or empty JSON makes Gson return null,
     * which then fails inside convertTripToModel and is swallowed by saveFlight.
     */
    private Trip parseFlight(String flightJson) {
        Trip trip = new Trip();
        try {
            trip = new Gson().fromJson(flightJson, Trip.class);
        } catch (Exception e) {}
        return trip;
    }

    /**
     * Copies each trip field onto the server model, mostly as strings; nested ids come from the
     * null-safe getters, so an unset aircraft, role or airport is sent as "".
     */
    private TripModel convertTripToModel(Trip trip) {
        TripModel tripModel = new TripModel();
        //set aircraft
        tripModel.setAircraft_id(trip.getAircraft().getId());
        //set role
        tripModel.setRoleId(trip.getRole().getId());
        //set airport arrival
        tripModel.setAirport_arrival_id(trip.getArrivalAirport().getId());
        //set airport depart
        tripModel.setAirport_depart_id(trip.getDepartureAirport().getId());
        //set time
        tripModel.setDate_depart(String.valueOf(trip.getBlockStartTime() / 1000));
        // Block times go out as whole seconds: 90,500 ms becomes "90" because integer division
        // drops the remainder.
        tripModel.setDate_arrival(String.valueOf(trip.getBlockEndTime() / 1000));

        // Takeoff and landing times become local date-time text in the device's default time zone;
        // an unset value of 0 becomes the epoch moment shown in that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tripModel.setTakeOffTime(sdf.format(trip.getTakeoffTime()));
        tripModel.setLandingTime(sdf.format(trip.getLandingTime()));
        //set takeoffs and landings
        tripModel.setTakeoffs_day(String.valueOf(trip.getTakeoffsDay()));
        tripModel.setTakeoffs_night(String.valueOf(trip.getTakeoffsNight()));
        tripModel.setLandings_day(String.valueOf(trip.getLandingsDay()));
        tripModel.setLandings_night(String.valueOf(trip.getLandingsNight()));
        //set instrument approaches
        tripModel.setInstrument_approach(String.valueOf(trip.getInstrumentApproach()));
        //set night time
        tripModel.setOct_is_night(String.valueOf(trip.isNight() ? 1 : 0));
        tripModel.setNight_hours(trip.getNightHours());
        //set ifr
        tripModel.setOct_is_ifr(String.valueOf(trip.isIfr() ? 1 : 0));
        tripModel.setIfr_hours(trip.getIfrHours());
        //set xc
        tripModel.setPft_is_xc(String.valueOf(trip.isXc() ? 1 : 0));
        tripModel.setXc_hours(trip.getXcHours());
        //set flags
        tripModel.setIs_special_flight(String.valueOf(trip.isSpecialFLight() ? 1 : 0));
        //set track
        ArrayList<TripLocModel> tripLocModels = trip.getLog();
        if (tripLocModels != null && tripLocModels.size() > 0) tripModel.setInnerLogs(tripLocModels);
        return tripModel;
    }

    private void sendFlight(TripModel tripModel) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                // trip and tripModel are the same object, so the logs and token set here become
                // part of the request body.
                TripModel trip = tripModel;
                trip.setLogs(morphLogs(trip.getInnerLogs()));
                trip.setToken(SharedManagerUserInfo.getToken());
                try {
                    // execute() runs the request synchronously on this background thread; the
                    // success flag it yields is discarded and an IOException is only printed.
                    RetrofitInstance.get().saveFlight(tripModel).execute().isSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one "latitude;longitude;altitude;speed;timeStamp" string per point, in input order,
     * with each value in Java's default string form; an empty list gives an empty array.
     */
    public String[] morphLogs(List<TripLocModel> logs) {
        String[] result = new String[logs.size()];
        for (int i = 0; i < logs.size(); i++) {
            TripLocModel log = logs.get(i);
            String tmp = "" + log.latitude  + ";" + log.longitude  + ";" + log.altitude  + ";" + log.speed  + ";" + log.timeStamp;
            result[i] = tmp;
        }
        return result;
    }
}
