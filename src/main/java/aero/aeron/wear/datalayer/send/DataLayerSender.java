/*
 * Sends login state, aircraft, roles and airport data from the phone to one watch node through the
 * Wearable MessageClient, using a lazily created shared instance. sendAuthResponse records the
 * node id, and the aircraft, roles and airport sends return early until a non-empty id has been
 * recorded, so an authentication reply must come first. Each send packs its values into a DataMap,
 * with lists and objects turned into Gson JSON strings, sends the DataMap's bytes on a WearConst
 * path, and attaches an SCallback that logs the outcome.
 */
package aero.aeron.wear.datalayer.send;

import static aero.aeron.wear.WearConst.AIRPORT_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.AUTHENTICATION_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.DATA_MAP_AIRCRAFTS;
import static aero.aeron.wear.WearConst.DATA_MAP_AIRPORT;
import static aero.aeron.wear.WearConst.DATA_MAP_IS_DETECTED_AIRPORT;
import static aero.aeron.wear.WearConst.DATA_MAP_IS_LOGGED_IN;
import static aero.aeron.wear.WearConst.DATA_MAP_ROLES;
import static aero.aeron.wear.WearConst.SEND_AIRCRAFTS_PATH;
import static aero.aeron.wear.WearConst.SEND_ROLES_PATH;

import aero.aeron.App;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.utils.Login;
import aero.aeron.wear.model.Aircraft;
import aero.aeron.wear.model.Airport;
import aero.aeron.wear.model.Role;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DataLayerSender {

    private static DataLayerSender instance;

    /**
     * Target watch node; set only by sendAuthResponse and read by every other send.
     */
    private String nodeId = "";

    public static DataLayerSender getInstance() {
        if (instance == null) {
            synchronized (DataLayerSender.class) {
                if (instance == null) {
                    instance = new DataLayerSender();
                }
            }
        }
        return instance;
    }

    public void resendAuthResponse() {
        // Only a null id stops the resend; any exception thrown while sending is discarded.
        if (nodeId == null) {
            return;
        }
        try {
            sendAuthResponse(nodeId);
        } catch (Exception ignored) {
        }
    }

    public void sendAuthResponse(String node) {
        // The id is stored before sending, so later sends target this node even if this message
        // fails.
        nodeId = node;
        DataMap config = new DataMap();
        // Login state is read at the moment of sending, so resendAuthResponse reports the current
        // value.
        config.putBoolean(DATA_MAP_IS_LOGGED_IN, Login.isLoggedIn());

        Task<Integer> messageSendTask = Wearable.getMessageClient(App.applicationContext)
                .sendMessage(node, AUTHENTICATION_MESSAGE_PATH, config.toByteArray());

        messageSendTask.addOnCompleteListener(new SCallback());
    }

    public void sendAircrafts(List<MyAircraftListRetrofitModel.MyAircraft> aircrafts) {
        if (!hasNodeId()) {
            return;
        }

        List<Aircraft> list = new ArrayList<>();

        // Every entry must have a non-null model, or reading model.name throws
        // NullPointerException; list order is kept in the JSON array.
        for (MyAircraftListRetrofitModel.MyAircraft aircraft : aircrafts) {
            list.add(new Aircraft(aircraft.id, aircraft.model.name, aircraft.registration));
        }

        Gson gson = new Gson();
        // The watch gets a JSON array string, for example two aircraft give an array of two
        // objects under DATA_MAP_AIRCRAFTS.
        String json = gson.toJson(list);

        DataMap config = new DataMap();
        config.putString(DATA_MAP_AIRCRAFTS, json);

        Task<Integer> messageSendTask = Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, SEND_AIRCRAFTS_PATH, config.toByteArray());

        messageSendTask.addOnCompleteListener(new SCallback());
    }

    public void sendRoles(List<RoleModelList.RoleModel> roleModelList) {
        if (!hasNodeId()) {
            return;
        }

        List<Role> list = new ArrayList<>();

        for (RoleModelList.RoleModel roleModel : roleModelList) {
            // Only id and name are copied from each role.
            list.add(new Role(roleModel.id, roleModel.name));
        }

        Gson gson = new Gson();
        String json = gson.toJson(list);

        DataMap config = new DataMap();
        config.putString(DATA_MAP_ROLES, json);

        Task<Integer> messageSendTask = Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, SEND_ROLES_PATH, config.toByteArray());

        messageSendTask.addOnCompleteListener(new SCallback());
    }

    public void sendAirport(AirportsListModel.AirportModel airport) {
        if (!hasNodeId()) {
            return;
        }

        // A null airport means none was detected.
        boolean isDetectedAirport = airport != null;

        DataMap config = new DataMap();

        // Example: for a null airport the DataMap holds only DATA_MAP_IS_DETECTED_AIRPORT = false
        // and no DATA_MAP_AIRPORT entry.
        if (isDetectedAirport) {
            Airport airportObj = new Airport(airport.id, airport.icao, airport.country, airport.name);
            String json = new Gson().toJson(airportObj);
            config.putString(DATA_MAP_AIRPORT, json);
        }

        config.putBoolean(DATA_MAP_IS_DETECTED_AIRPORT, isDetectedAirport);

        Task<Integer> messageSendTask = Wearable.getMessageClient(App.applicationContext)
                .sendMessage(nodeId, AIRPORT_MESSAGE_PATH, config.toByteArray());

        messageSendTask.addOnCompleteListener(new SCallback());
    }

    private boolean hasNodeId() {
        // Null and empty both count as no recorded node.
        if (nodeId == null || nodeId.isEmpty()) {
            return false;
        }
        return true;
    }
}
