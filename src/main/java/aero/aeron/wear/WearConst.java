/*
 * Keys and message paths shared by the phone and watch sides of the Wearable data layer. DataMap
 * entries are stored under the DATA_MAP keys, and message paths are built from one of two
 * prefixes: "/phoneAeron" for requests the phone service receives from the watch, "/wearAeron" for
 * messages the phone sends to the watch.
 */
package aero.aeron.wear;

public class WearConst {

    public static final String DATA_MAP_AIRPORT = "data_map_airport";
    public static final String DATA_MAP_LOCATION = "data_map_location";
    public static final String DATA_MAP_AIRCRAFTS = "data_map_aircrafts";
    public static final String DATA_MAP_ROLES = "data_map_roles";
    public static final String DATA_MAP_FLIGHT = "data_map_flight";
    public static final String DATA_MAP_IS_DETECTED_AIRPORT = "data_map_is_detected_airport";
    public static final String DATA_MAP_IS_LOGGED_IN = "data_map_is_logged_in";

    /**
     * Paths under this prefix are matched by the switch in DataLayerPhoneService.
     */
    public static final String PREFIX_MESSAGE_PATH = "/phoneAeron";
    /**
     * Paths under this prefix are used by DataLayerSender as destinations on the watch.
     */
    public static final String PREFIX_MESSAGE_PATH_TO_WEAR = "/wearAeron";

    /**
     * Reply to REQUEST_AUTHENTICATION_MESSAGE_PATH; carries the login flag under
     * DATA_MAP_IS_LOGGED_IN.
     */
    public static final String AUTHENTICATION_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_WEAR + "/authentication";
    public static final String REQUEST_AUTHENTICATION_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/request_authentication";
    public static final String REQUEST_AIRCRAFTS_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/request_aircrafts";
    public static final String REQUEST_ROLES_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/request_roles";
    public static final String REQUEST_AIRPORT_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/request_airport";
    public static final String SAVE_FLIGHT_MESSAGE_PATH = PREFIX_MESSAGE_PATH + "/save_flight";
    public static final String SEND_AIRCRAFTS_PATH = PREFIX_MESSAGE_PATH_TO_WEAR + "/aircrafts";
    public static final String SEND_ROLES_PATH = PREFIX_MESSAGE_PATH_TO_WEAR + "/roles";
    public static final String AIRPORT_MESSAGE_PATH = PREFIX_MESSAGE_PATH_TO_WEAR + "/airport";
    /**
     * Log tag used by the data layer service, sender and SCallback.
     */
    public static final String TAG = "wear_log";
}
