/*
 * Runs on the phone as the accessory provider agent: it accepts watch connections, decodes each
 * incoming JSON request by its command name and acts on it. Once a socket connects, the service
 * registers itself with SamsungDataLayerSender as the outgoing channel, and it clears that
 * registration when the socket is lost. Auth, aircraft and roles requests are handed to WearSender
 * and DataFetcher, while airport lookups and flight saves go through WearHelper. Outgoing strings
 * are turned into bytes and written to the socket on a new thread for each message.
 */
package aero.aeron.samsungaccessory;

import aero.aeron.R;
import aero.aeron.samsungaccessory.Response.CommandResponse;
import aero.aeron.samsungaccessory.body.FindAirportBody;
import aero.aeron.samsungaccessory.body.SaveFlightBody;
import aero.aeron.utils.DataFetcher;
import aero.aeron.wear.model.Trip;
import aero.aeron.wearadapter.WearHelper;
import aero.aeron.wearadapter.WearSender;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAAuthenticationToken;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import java.io.IOException;

/**
 * Service that handles connection and data transfer.
 */
public class SamsungWearProviderService extends SAAgentV2
        implements SamsungDataLayerSender.ConnectionInterface {

    /**
     * Socket type handed to the SDK through SASOCKET_CLASS. As an inner class it uses the outer
     * service's context, Gson and helpers to handle incoming data.
     */
    public class ServiceConnection extends SASocket {

        public ServiceConnection() {

            super(ServiceConnection.class.getName());
        }

        @Override
        public void onError(int channelId, String errorMessage, int error) {

        }

        @Override
        public void onReceive(int channelId, byte[] data) {

            // Requests that arrive before onServiceConnectionResponse stored a socket, or after
            // the socket was lost, are dropped.
            if(mConnectionHandler == null || mContext == null){
                return;
            }
            CommandResponse response = null;
            String jsonData = null;
            try {
                // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
                // Malformed JSON leaves response null, so the request is ignored.
                jsonData = new String(data);
                response = gson.fromJson(jsonData, CommandResponse.class);
            }catch(Exception e){

            }
            if(response == null){
                return;
            }
            String command = response.getCommand();
            // An unknown command leaves type at -1, which matches no case in the second switch, so
            // nothing happens.
            int type = -1;
            switch(command){

                case Const.AUTH_COMMAND:
                    type = 0;
                break;
                case Const.AIRCRAFTS_COMMAND:
                    type = 1;
                break;
                case Const.ROLES_COMMAND:
                    type = 2;
                break;
                case Const.DEPARTURE_AIRPORT_COMMAND:
                    type = 3;
                break;
                case Const.ARRIVAL_AIRPORT_COMMAND:
                    type = 4;
                break;
                case Const.SAVE_FLIGHT_COMMAND:
                    type = 5;
                break;
            }
            switch (type){

                case 0:
                    WearSender.getInstance().sendAuthResponse();
                    break;
                case 1:
                    // This only starts the fetch with the service context; any reply to the watch
                    // is left to DataFetcher.
                    DataFetcher.getFetcher().fetchMyAircraft(mContext);
                    break;
                case 2:
                    DataFetcher.getFetcher().fetchRoles(mContext);
                    break;
                case 3:
                    // Departure and arrival share one path. The command is kept, so the reply
                    // tells the watch which of the two airports it answers.
                    case 4:
                    FindAirportBody airportBody = null;
                    try {
                        // The same payload is parsed again as FindAirportBody to read the latitude
                        // and longitude from its data.
                        airportBody = gson.fromJson(new String(data), FindAirportBody.class);
                    }catch(Exception e){

                    }
                    // A missing or unreadable body still gets a reply: a null model sent under the
                    // same command.
                    if(airportBody == null || airportBody.getData() == null){
                        WearSender.getInstance().sendAirport(null, command);
                        return;
                    }
                    final FindAirportBody.Data dataBody = airportBody.getData();

                    // The reply is sent from the lookup callback, which may run after this method
                    // has returned.
                    wearHelper.findAirport(dataBody.getLat(), dataBody.getLng(), model -> WearSender.getInstance().sendAirport(model, command));
                    break;
                case 5:
                    SaveFlightBody saveFlightBody = null;
                    Trip trip = null;
                    // getData is called inside the try, so any parse failure leaves trip null. A
                    // parse failure, or a body without data, skips the save silently, and nothing
                    // is sent back for this command.
                    try {
                        saveFlightBody = gson.fromJson(jsonData, SaveFlightBody.class);
                        trip = saveFlightBody.getData();
                    }catch(Exception e){

                    }
                    if(saveFlightBody == null || trip == null){
                        return;
                    }
                    wearHelper.saveFlight(trip);
                    break;
            }
        }
        @Override
        protected void onServiceConnectionLost(int reason) {

            // Clearing both references stops onReceive and SamsungDataLayerSender from using the
            // dead socket. The toast is posted through mHandler so that it runs on the looper of
            // the thread that created the service.
            mConnectionHandler = null;
            samsungDataLayerSender.setConnectionHandler(null);
            mHandler.post(() -> Toast.makeText(mContext, R.string.ConnectionTerminateddMsg, Toast.LENGTH_SHORT).show());
        }
    }

    private static final String TAG = "SamsungWearProvider";
    private static final Class<ServiceConnection> SASOCKET_CLASS = ServiceConnection.class;
    private ServiceConnection mConnectionHandler = null;
    /**
     * Bound to the looper of the thread that constructs the service; SDK callbacks use it to show
     * toasts.
     */
    private Handler mHandler = new Handler();
    private Context mContext = null;

    private final SamsungDataLayerSender samsungDataLayerSender = SamsungDataLayerSender.getInstance();
    private final WearHelper wearHelper = new WearHelper();
    private final Gson gson = new Gson();

    /**
     * SA.initialize prepares the accessory SDK. Failures are only logged, and the agent object
     * exists either way because super has already run.
     */
    public SamsungWearProviderService(Context context) {
        super(TAG, context, SASOCKET_CLASS);
        this.mContext = context;
        SA samsungAccessory = new SA();
        try {
            samsungAccessory.initialize(this.mContext);
        } catch (SsdkUnsupportedException e) {
            // try to handle SsdkUnsupportedException
            if (processUnsupportedException(e) == true) {
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            /*
             * Your application can not use Samsung Accessory SDK. Your
             * application should work smoothly without using this SDK, or you
             * may want to notify user and close your application gracefully
             * (release resources, stop Service, etc.)
             */
        }
    }

    @Override
    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {

        Log.d(TAG, "onFindPeerAgentResponse : result =" + result);
    }

    @Override
    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {

        // Every non-null peer is accepted; the outcome arrives later in
        // onServiceConnectionResponse.
        if (peerAgent != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(mContext, R.string.ConnectionAcceptedMsg, Toast.LENGTH_SHORT).show();
                }
            });
            acceptServiceConnectionRequest(peerAgent);
        }
    }

    @Override
    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken authToken, int error) {

    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket thisConnection, int result) {

        // Only a successful, non-null socket becomes the outgoing channel. Registering this
        // service with SamsungDataLayerSender is what enables its send methods. When the
        // connection already exists, this is only logged and the stored socket is kept.
        if (result == CONNECTION_SUCCESS) {
            if (thisConnection != null) {
                this.mConnectionHandler = (ServiceConnection) thisConnection;
                samsungDataLayerSender.setConnectionHandler(this);
            }
        } else if (result == CONNECTION_ALREADY_EXIST) {
            Log.e(TAG, "onServiceConnectionResponse, CONNECTION_ALREADY_EXIST");
        }
    }

    @Override
    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {

        super.onError(peerAgent, errorMessage, errorCode);
    }

    /**
     * Returns false only when an update is merely recommended. Every other type, including ones
     * not listed, returns true after logging where a message applies.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {

        e.printStackTrace();
        int exceptionType = e.getType();

        switch (exceptionType) {
            case SsdkUnsupportedException.VENDOR_NOT_SUPPORTED:
            case SsdkUnsupportedException.DEVICE_NOT_SUPPORTED:
                break;
            case SsdkUnsupportedException.LIBRARY_NOT_INSTALLED:
                Log.e(TAG, "You need to install Samsung Accessory SDK to use this application.");
                break;
            case SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED:
                Log.e(TAG, "You need to update Samsung Accessory SDK to use this application.");
                break;
            case SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED:
                Log.e(TAG, "We recommend that you update your Samsung Accessory SDK before using this application.");
                return false;
        }
        return true;
    }

    @Override
    public void sendMessage(final String message) {

        // A null string is dropped. Otherwise it is encoded with the platform default charset,
        // matching how onReceive decodes.
        if(message == null){
            return;
        }
        sendMessage(message.getBytes());
    }

    @Override
    public void sendMessage(final byte[] data) {

        if(this.mConnectionHandler == null){
            return;
        }
        // Each message gets its own new thread, so messages sent close together are not guaranteed
        // to arrive in order. An IOException is printed and that message is lost.
        Thread t = new Thread(() -> {

            try{
                this.mConnectionHandler.send(getServiceChannelId(0), data);
            }catch(IOException e){

                e.printStackTrace();
            }
        });
        t.start();
    }
}
