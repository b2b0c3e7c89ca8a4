/*
 * Receives messages from the paired phone through the Wearable message API and turns each one into
 * an app broadcast. onMessageReceived picks a handler by message path and decodes the payload
 * bytes as a DataMap. Each handler reads its own key and sends a broadcast with a fixed action.
 * Aircraft and role JSON is first written to SPManager, so those broadcasts carry no data. The
 * airport handler puts a Gson-parsed Airport into its broadcast.
 */
package aero.aeron.datalayer.receive;

import aero.aeron.model.Airport;
import aero.aeron.repository.local.SPManager;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;

public class DataLayerWearService extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d("wear_log", "onMessageReceived: " + messageEvent);

        // A path not listed here matches no case, and the message is dropped without a log entry
        // beyond the one above.
        switch (messageEvent.getPath()) {
            case "/wearAeron/authentication":
                handleAuth(DataMap.fromByteArray(messageEvent.getData()));
                break;
            case "/wearAeron/aircrafts":
                storeAircrafts(DataMap.fromByteArray(messageEvent.getData()));
                break;
            case "/wearAeron/roles":
                storeRoles(DataMap.fromByteArray(messageEvent.getData()));
                break;
            case "/wearAeron/airport":
                handleAirport(DataMap.fromByteArray(messageEvent.getData()));
                break;
        }
    }

    private void handleAuth(DataMap msg) {
        // A payload without this key reads as false, so receivers are told the user is logged out.
        boolean isLoggedIn = msg.getBoolean("data_map_is_logged_in", false);
        sendBroadcast(new Intent()
                .setAction("handle_auth_broadcast")
                .putExtra("extra_is_logged_in", isLoggedIn)
        );
    }

    private void storeAircrafts(DataMap msg) {
        String json = msg.getString("data_map_aircrafts");
        // The JSON is stored before the broadcast is sent, so the broadcast only signals that a
        // new list exists.
        SPManager.putAircraftListJson(json);
        sendBroadcast(new Intent().setAction("handle_aircrafts_broadcast"));
    }

    private void storeRoles(DataMap msg) {
        String json = msg.getString("data_map_roles");
        SPManager.putRoleListJson(json);
        sendBroadcast(new Intent().setAction("handle_roles_broadcast"));
    }

    private void handleAirport(DataMap msg) {
        Intent intent = new Intent().setAction("handle_airport_broadcast");
        // getBoolean without a default gives false when the key is missing. In that case the
        // broadcast goes out with no extra_airport at all.
        if (msg.getBoolean("data_map_is_detected_airport")) {
            String json = msg.getString("data_map_airport");
            Airport airport = parseAirport(json);
            intent.putExtra("extra_airport", airport);
        }
        sendBroadcast(intent);
    }

    /**
     * Any exception from Gson is swallowed and null is returned, so malformed JSON sends a
     * broadcast whose airport extra is null.
     */
    private Airport parseAirport(String json) {
        Airport airport = null;

        try {
            airport = new Gson().fromJson(json, Airport.class);
        } catch (Exception ignored) { }

        return airport;
    }
}
