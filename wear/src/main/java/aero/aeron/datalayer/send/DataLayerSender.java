/*
 * Sends requests and trip data from the watch to the phone over the Wearable message API. One
 * shared instance keeps the id of the chosen phone node. findPhoneToConnectAndAuth sets that id:
 * it asks for reachable nodes with the authentication capability, stores the best one and then
 * requests authentication. Every send method first checks the id and drops the request when it is
 * null or empty, so sends made before discovery finishes are lost. Payloads, when present, are
 * Gson JSON in a DataMap under a per-message key, and the outcome is only logged by SCallback.
 */
package aero.aeron.datalayer.send;

import aero.aeron.App;
import aero.aeron.model.Trip;
import aero.aeron.utils.DataLayerUtils;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

public class DataLayerSender {

    private static DataLayerSender dl;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from each building one.
     */
    public static DataLayerSender getInstance() {
        if (dl == null) {
            synchronized (DataLayerSender.class) {
                if (dl == null) {
                    dl = new DataLayerSender();
                }
            }
        }
        return dl;
    }

    /**
     * Starts empty, so hasNodeId rejects every send until discovery has stored a node.
     */
    private String nodeId = "";

    public void findPhoneToConnectAndAuth() {
        Task<CapabilityInfo> capabilityInfoTask = Wearable.getCapabilityClient(App.applicationContext).getCapability(
                "authentication_capability",
                CapabilityClient.FILTER_REACHABLE
        );

        // This listener runs after the lookup finishes, not during this call. Any send issued
        // before then is rejected by hasNodeId.
        capabilityInfoTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("wear_log", "Capability request succeeded");
                CapabilityInfo capabilityInfo = task.getResult();

                // Overwrites any earlier node. If pickBestNodeId yields null, all later sends stay
                // disabled until discovery runs again.
                nodeId = DataLayerUtils.pickBestNodeId(capabilityInfo.getNodes());

                if (nodeId != null) {
                    sendTryAuth();
                }
            } else {
                Log.d("wear_log", "Capability request failed to return any results");
            }
        });
    }

    public void sendTryAuth() {
        if (!hasNodeId()) return;

        Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, "/phoneAeron/request_authentication", null)
                .addOnCompleteListener(new SCallback());
    }

    public void sendAircraftsRequest() {
        if (!hasNodeId()) return;

        Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, "/phoneAeron/request_aircrafts", null)
                .addOnCompleteListener(new SCallback());
    }

    public void sendRolesRequest() {
        if (!hasNodeId()) return;

        Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, "/phoneAeron/request_roles", null)
                .addOnCompleteListener(new SCallback());
    }

    public void sendAirportRequest(Location location) {
        if (!hasNodeId()) return;

        DataMap dataMap = new DataMap();
        // The whole Location object is serialized by Gson and sent as a single string.
        dataMap.putString("data_map_location", new Gson().toJson(location));

        Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, "/phoneAeron/request_airport", dataMap.toByteArray())
                .addOnCompleteListener(new SCallback());
    }

    public void sendFlight(Trip trip) {
        if (!hasNodeId()) return;

        DataMap dataMap = new DataMap();

        // Gson serializes the whole trip, including its location log. Transient fields such as
        // Aircraft's selection flag are skipped.
        String json = new Gson().toJson(trip);
        dataMap.putString("data_map_flight", json);
        Log.d("wear_log", "Flight Sent: " + json);

        Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, "/phoneAeron/save_flight", dataMap.toByteArray())
                .addOnCompleteListener(new SCallback());
    }

    /**
     * Treats null and empty alike and logs once per rejected send.
     */
    private boolean hasNodeId() {
        if (nodeId == null || nodeId.isEmpty()) {
            Log.d("wear_log", "No phone node available");
            return false;
        }
        return true;
    }
}
