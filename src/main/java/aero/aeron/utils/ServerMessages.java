/*
 * Translates English error texts returned by the server into localized string resources. A lazily
 * created singleton fills the static map in its constructor. getMessage looks up the exact text
 * and returns the resource string, or the original text when there is no context or no match.
 */
package aero.aeron.utils;

import aero.aeron.R;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

class ServerMessages {
    private static ServerMessages instance;
    /**
     * The map is static but filled only by the private constructor, so it stays empty until
     * getInstance has been called once.
     */
    private static final Map<String, Integer> map;

    static {
        map = new HashMap<>();
    }

    /**
     * Keys must equal the server text character for character, including spelling and case, so
     * "user not found" does not match "User not found". Each key needs a matching string resource.
     */
    private ServerMessages(){
        map.put("You are not logged in", R.string.you_are_not_logged_in);
        map.put("Your session is expired or invalid", R.string.your_session_is_expired);
        map.put("error access token missing", R.string.error_access_token_missing);
        map.put("Not enough parameters", R.string.not_enough_parameters);
        map.put("User not found", R.string.user_not_found);
        map.put("Invalid email or password", R.string.invalid_email_or_password);
        map.put("Registration failed", R.string.registration_failed);
        map.put("Operation failed", R.string.operation_failed);
        map.put("Code not sended", R.string.code_not_sended);
        map.put("Wrong code", R.string.wrong_code);
        map.put("Password do not match", R.string.password_do_not_match);
        map.put("Wrong password", R.string.wrong_password);
        map.put("Choose manufacturer first", R.string.choose_manufacturer_first);
        map.put("Operation success", R.string.operation_success);
        map.put("Cannot delete aircraft with flights", R.string.cannot_delete_aircraft_with_flights);
        map.put("No aircraft identification provided", R.string.no_aircraft_id_provided);
        map.put("Not found", R.string.not_found);
        map.put("License file not found", R.string.license_file_not_found);
        map.put("No type", R.string.no_type);
        map.put("No id license found", R.string.no_id_license_found);
        map.put("No needed params", R.string.no_needed_params);
        map.put("No needed params for license", R.string.no_needed_params_for_license);
        map.put("No needed params for rating", R.string.no_needed_params_for_rating);
        map.put("No needed params for endor", R.string.no_needed_params_for_endor);
        map.put("Cannot add avatar", R.string.cannot_add_avatar);
        map.put("Cannot delete pax with flight", R.string.cannot_delete_pax_with_fligts);
        map.put("Please specify Last Name", R.string.please_specify_last_name);
        map.put("Email needed", R.string.email_needed);
        map.put("flight time < 0", R.string.flight_time_less_than_zero);
        map.put("crew missing", R.string.crew_missing);
        map.put("crew role missing", R.string.crew_role_missing);
        map.put("pax missing", R.string.pax_missing);
        map.put("wrong billing type", R.string.wrong_billing_type);
        map.put("Template not found", R.string.template_not_found);
    }

    /**
     * @return singleton instance
     */
    public static ServerMessages getInstance(){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each running the constructor.
        if (instance == null) {
            synchronized(ServerMessages.class){
                if (instance == null) {
                    instance = new ServerMessages();
                }
            }
        }
        return instance;
    }

    /**
     * Translates a known server message into a localized string.
     * @param message English message from Server
     * @return The translation, or the message itself if it is unknown
     */
    public String getMessage(Context context, String message) {
        // A null message is not a key, so it comes back as null. For example, "Wrong code" returns
        // the localized text of R.string.wrong_code, while "Timeout" comes back as "Timeout".
        if (context == null || !map.containsKey(message)){
            return message;
        }
        return context.getResources().getString(map.get(message));
    }
}
