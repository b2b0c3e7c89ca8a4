/*
 * Stores small pieces of app state in one private SharedPreferences file: a user id, aircraft and
 * role lists, the current trip, and a flag for whether the trip service is running. Lists and the
 * trip are kept as Gson JSON strings. Every accessor goes through the lazily opened preferences
 * handle, and writes use apply(), so the in-memory value changes at once while the disk write
 * happens in the background. The JSON readers fall back to an empty list or a new Trip when the
 * value is missing, empty or cannot be parsed.
 */
package aero.aeron.repository.local;

import aero.aeron.App;
import aero.aeron.model.Aircraft;
import aero.aeron.model.Role;
import aero.aeron.model.Trip;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SPManager {

    private static SharedPreferences sp;

    private SPManager() {}

    /**
     * Opens the preferences file on first use with double-checked locking; App.applicationContext
     * must already be set before any SPManager call.
     */
    public static SharedPreferences SP(){
        if(sp == null){
            synchronized (SPManager.class){
                if(sp == null){
                    sp = App.applicationContext.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
                }
            }
        }
        return sp;
    }

    private static final String USER_ID_KEY = "bundle_key_user_id";
    private static final String AIRCRAFT_LIST_KEY = "bundle_key_aircraft_list";
    private static final String ROLE_LIST_KEY = "bundle_key_role_list";
    private static final String KEY_TRIP = "bundle_key_trip";
    private static final String KEY_TRIP_SERVICE_STARTED_FLAG = "bundle_trip_service_started";

    public static void clearTrip(){
        putTrip(null);
    }

    /**
     * Writing null through putTrip stores the JSON text for null, and the empty strings make the
     * list getters parse nothing. After this every getter returns an empty list or a fresh Trip;
     * the user id and the service flag are kept.
     */
    public static void clearAll(){
        putTrip(null);
        putAircraftListJson("");
        putRoleListJson("");
    }


    public static void putUserId(String userId){
        SP().edit().putString(USER_ID_KEY, userId).apply();
    }

    public static String getUserId(){
        return SP().getString(USER_ID_KEY, "");
    }

    //region Aircraft

    public static ArrayList<Aircraft> getAircraftList(){
        // A missing key gives null JSON and an empty string parses to null; malformed JSON is
        // caught below. All three cases end in a new empty list, never null.
        String aircraftListJSON = SP().getString(AIRCRAFT_LIST_KEY, null);
        ArrayList<Aircraft> aircrafts = null;
        try{
            aircrafts = new Gson().fromJson(aircraftListJSON, new TypeToken<ArrayList<Aircraft>>(){}.getType());
        }catch (Exception e){

        }
        return aircrafts == null ? new ArrayList<>() : aircrafts;
    }

    public static void putAircraftList(ArrayList<Aircraft> aircrafts){
        String aircraftListJSON = new Gson().toJson(aircrafts);
        SP().edit().putString(AIRCRAFT_LIST_KEY, aircraftListJSON).apply();
    }

    public static void putAircraftListJson(String json){
        SP().edit().putString(AIRCRAFT_LIST_KEY, json).apply();
    }

    //endregion

    //region Role

    public static ArrayList<Role> getRoleList(){
        // Same fallback as the aircraft list: missing, empty or unparsable JSON yields an empty
        // list rather than null.
        String roleListJSON = SP().getString(ROLE_LIST_KEY, null);
        ArrayList<Role> roles = null;
        try{
            roles = new Gson().fromJson(roleListJSON, new TypeToken<ArrayList<Role>>(){}.getType());
        }catch (Exception e){

        }
        return roles == null ? new ArrayList<>() : roles;
    }

    public static void putRoleList(ArrayList<Role> roles){
        String roleListJSON = new Gson().toJson(roles);
        SP().edit().putString(ROLE_LIST_KEY, roleListJSON).apply();
    }

    public static void putRoleListJson(String json){
        SP().edit().putString(ROLE_LIST_KEY, json).apply();
    }

    //endregion

    //region Trip

    public static void putTrip(Trip trip) {
        String tripJson = new Gson().toJson(trip);
        SP().edit().putString(KEY_TRIP, tripJson).apply();
    }

    /**
     * Never returns null: a missing, cleared or unparsable trip comes back as a new Trip, so
     * callers can call getBlockStartTime() on the result directly.
     */
    public static Trip getTrip() {
        String tripJson = SP().getString(KEY_TRIP, null);
        Trip trip = null;
        try{
            trip = new Gson().fromJson(tripJson, Trip.class);
        }catch (Exception e){

        }
        return trip == null ? new Trip() : trip;
    }

    //endregion

    //region ServiceStarted

    public static void putTripServiceStarted(boolean flag) {
        SP().edit().putBoolean(KEY_TRIP_SERVICE_STARTED_FLAG, flag).apply();
    }

    public static boolean getTripServiceStarted() {
        // Defaults to false when the flag has never been written.
        return SP().getBoolean(KEY_TRIP_SERVICE_STARTED_FLAG, false);
    }

    //endregion



}
