/*
 * Shared constants for the wear app: message paths and data-map keys, broadcast actions and
 * extras, request codes, flight states, notification ids, location permissions and flight
 * parameter keys. Each path is built by joining one of two prefixes with a suffix.
 */
package aero.aeron.constants;

import android.Manifest;

public class Const {

    public static final String TAG = "wear_log";

    /**
     * The value is given without a unit, and nothing here states one.
     */
    public static final int CAN_HANDLE_UPDATES_INTERVAL = 5000;

    public static final int LOCATION_UPDATES_INTERVAL = 300000; // 5 min
    public static final int LOCATION_UPDATES_INTERVAL_DEFAULT = 1000; // 1 second
    public static final int MIN_DISTANCE_LOCATION_UUPDATES = 100;

    /**
     * The two request codes differ (1005 and 101), so a handler that compares codes can tell a
     * permission result apart from a settings result.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1005;
    public static final int REQUEST_CHECK_SETTINGS = 101;

    public static final String AUTHENTICATION_CAPABILITY = "authentication_capability";
    /**
     * The prefixes are joined with suffixes by string concatenation. For example,
     * AIRPORT_MESSAGE_PATH becomes "/wearAeron/airport" and REQUEST_AIRPORT_MESSAGE_PATH becomes
     * "/phoneAeron/request_airport", so changing a prefix changes every path built from it.
     */
    public static final String PREFIX_MESSAGE_PATH = "/wearAeron";
    public static final String PREFIX_MESSAGE_PATH_TO_PHONE = "/phoneAeron";
    public static final String AUTHENTICATION_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/authentication";
    public static final String AIRPORT_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/airport";
    /**
     * The data-map keys are plain names with no prefix, unlike the message paths around them.
     */
    public static final String DATA_MAP_AIRPORT = "data_map_airport";
    public static final String SEND_ROLES_PATH = PREFIX_MESSAGE_PATH + "/roles";
    public static final String DATA_MAP_ROLES = "data_map_roles";
    public static final String SEND_AIRCRAFTS_PATH = PREFIX_MESSAGE_PATH + "/aircrafts";
    public static final String DATA_MAP_AIRCRAFTS = "data_map_aircrafts";
    public static final String DATA_MAP_FLIGHT = "data_map_flight";

    /**
     * Broadcast action strings, kept distinct from one another so that each receiver filter
     * matches only its own kind of data.
     */
    public static final String HANDLE_AIRPORT_BROADCAST = "handle_airport_broadcast";
    public static final String HANDLE_AUTH_BROADCAST = "handle_auth_broadcast";
    public static final String HANDLE_ROLES_BROADCAST = "handle_roles_broadcast";
    public static final String HANDLE_AIRCRAFTS_BROADCAST = "handle_aircrafts_broadcast";

    public static final String EXTRA_AIRPORT = "extra_airport";
    public static final String EXTRA_IS_LOGGED_IN = "extra_is_logged_in";

    /**
     * These request paths all use the phone prefix, while the earlier paths use the wear prefix.
     */
    public static final String REQUEST_AUTHENTICATION_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_PHONE + "/request_authentication";
    public static final String REQUEST_AIRPORT_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_PHONE + "/request_airport";
    public static final String REQUEST_ROLES_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_PHONE + "/request_roles";
    public static final String REQUEST_AIRCRAFTS_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_PHONE + "/request_aircrafts";
    public static final String SAVE_FLIGHT_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_PHONE + "/save_flight";

    public static final String DATA_MAP_IS_LOGGED_IN = "data_map_is_logged_in";
    public static final String DATA_MAP_IS_DETECTED_AIRPORT = "data_map_is_detected_airport";
    public static final String DATA_MAP_LOCATION = "data_map_location";

    /**
     * The three flight states are distinct ints 0, 1 and 2, with 0 as the default.
     */
    public static final int DEFAULT_STATE = 0;
    public static final int IN_FLIGHT_STATE = 1;
    public static final int FLIGHT_UNSAVED_STATE = 2;

    public static final String NOTIF_CHANNEL_ID = "aero.aeron.android";
    public static final int NOTIF_ID = 9993;
    public static final int REQUEST_CODE_NOTIFICATION = 654;

    /**
     * Holds both coarse and fine location permissions, in that order, so both can be requested in
     * a single call.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Landing, takeoff and approach parameter keys, each kept as its own string.
     */
    public static final String LANDINGS_DAY_PARAM = "landings_day_param";
    public static final String LANDINGS_NIGHT_PARAM = "landings_night_param";

    public static final String TAKEOFFS_DAY_PARAM = "takeoffs_day_param";
    public static final String TAKEOFFS_NIGHT_PARAM = "takeoffs_night_param";
    public static final String INSTRUMENT_APPROACH_PARAM = "instrument_approach_param";

    //keys for flight params
    public static final int NIGHT_PARAM = 1;
    /**
     * The flight parameter keys run from 1 to 4 and never use 0.
     */
    public static final int IFR_PARAM = 2;
    public static final int XC_PARAM = 3;
    public static final int SPECIAL_FLIGHT_PARAM = 4;
}
