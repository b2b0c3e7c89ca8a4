/*
 * Each incoming message is routed by its exact path to a phone-side action. Only the
 * authentication request uses the sender's node id; the airport and save-flight requests decode
 * the message bytes into a DataMap for WearHelper, while the aircraft and roles requests read no
 * payload and hand this service to DataFetcher. A path matching no case is ignored because the
 * switch has no default.
 */
package aero.aeron.wear.datalayer.receive;

import static aero.aeron.wear.WearConst.REQUEST_AIRCRAFTS_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.REQUEST_AIRPORT_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.REQUEST_AUTHENTICATION_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.REQUEST_ROLES_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.SAVE_FLIGHT_MESSAGE_PATH;
import static aero.aeron.wear.WearConst.TAG;

import aero.aeron.utils.DataFetcher;
import aero.aeron.wearadapter.WearHelper;
import aero.aeron.wearadapter.WearSender;

import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * Listens to messages sent from the wear app and dispatches them by path.
 */
public class DataLayerPhoneService extends WearableListenerService {

    /**
     * One helper per service instance, reused for every airport and save-flight message.
     */
    private final WearHelper wearHelper = new WearHelper();

    @Override
    public void onMessageReceived(MessageEvent event) {
        Log.d(TAG, "onMessageReceived: " + event);
        String node = event.getSourceNodeId();
        String path = event.getPath();
        switch (path) {
            case REQUEST_AUTHENTICATION_MESSAGE_PATH:
                // Passes the source node so the reply goes back to the watch that asked.
                WearSender.getInstance().sendAuthResponse(node);
                break;
            case REQUEST_AIRPORT_MESSAGE_PATH:
                // The message bytes must be a serialized DataMap; the found model is forwarded to
                // WearSender.sendAirport.
                wearHelper.findAirport(DataMap.fromByteArray(event.getData()),
                        model -> WearSender.getInstance().sendAirport(model));
                break;
            case REQUEST_AIRCRAFTS_MESSAGE_PATH:
                // The service itself is passed as the Context for the fetch.
                DataFetcher.getFetcher().fetchMyAircraft(this);
                break;
            case REQUEST_ROLES_MESSAGE_PATH:
                DataFetcher.getFetcher().fetchRoles(this);
                break;
            case SAVE_FLIGHT_MESSAGE_PATH:
                wearHelper.saveFlight(DataMap.fromByteArray(event.getData()));
                break;
        }
    }
}
