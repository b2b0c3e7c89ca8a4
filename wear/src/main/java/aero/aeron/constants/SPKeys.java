/*
 * String keys for the shared preferences file name and for bundle entries.
 */
package aero.aeron.constants;

public class SPKeys {

    /**
     * The name of the preferences file itself, not a key inside it.
     */
    public static final String SHARED_PREFERENCES = "shared_preferences";

    public static final String BUNDLE_KEY_TRIP = "bundle_key_trip";

    public static final String BUNDLE_KEY_USER_ID = "bundle_key_user_id";

    public static final String BUNDLE_KEY_AIRCRAFT_LIST = "bundle_key_aircraft_list";

    public static final String BUNDLE_KEY_ROLE_LIST = "bundle_key_role_list";

    public static final String BUNDLE_TRIP_SERVICE_STARTED = "bundle_trip_service_started";

}
