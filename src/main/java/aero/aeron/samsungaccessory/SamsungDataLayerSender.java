/*
 * Turns phone-side data (login state, aircraft, roles, airports) into JSON bodies pairing a
 * command with its data, and pushes them through whichever connection handler is currently set.
 * The wear provider service gives the single shared instance a handler when a watch connection
 * succeeds and clears it to null when the connection is lost. While no handler is set, every
 * public send method returns without doing anything. Each send builds its body, serialises it with
 * one shared Gson and hands the string to the handler.
 */
package aero.aeron.samsungaccessory;

import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.samsungaccessory.body.AircraftsBody;
import aero.aeron.samsungaccessory.body.AirportBody;
import aero.aeron.samsungaccessory.body.AuthBody;
import aero.aeron.samsungaccessory.body.BaseBody;
import aero.aeron.samsungaccessory.body.RoleBody;
import aero.aeron.utils.Login;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SamsungDataLayerSender {

    public interface ConnectionInterface{
        void sendMessage(String message);
        void sendMessage(byte[] message);
    }
    private final Gson gson = new Gson();
    private ConnectionInterface mConnectionHandler;
    private static SamsungDataLayerSender instance;

    private SamsungDataLayerSender(){}

    /**
     * Creates the instance lazily. The inner null check stops two threads that both passed the
     * outer check from each creating an instance.
     */
    public static SamsungDataLayerSender getInstance() {

        if (instance == null) {
            synchronized (SamsungDataLayerSender.class) {
                if (instance == null) {
                    instance = new SamsungDataLayerSender();
                }
            }
        }
        return instance;
    }

    /**
     * Same as sendAuthResponse, but any exception is swallowed, so a caller can fire it without
     * handling errors.
     */
    public void resendAuthResponse(){
        if(!hasConnection()){
            return;
        }
        try {
            sendAuthResponse();
        }catch(Exception e){

        }
    }

    public void sendAuthResponse(){

        if(!hasConnection()){
            return;
        }
        // The watch receives only whether the user is logged in, read at the moment of sending.
        final AuthBody authBody = new AuthBody(Login.isLoggedIn());
        final BaseBody<AuthBody> body = new BaseBody<>(Const.AUTH_COMMAND, authBody);
        String json = this.gson.toJson(body);
        sendMessage(json);
    }

    public void sendAircrafts(List<MyAircraftListRetrofitModel.MyAircraft> aircrafts){

        if(!hasConnection()){
            return;
        }
        List<AircraftsBody> list = new ArrayList<>();
        // Each aircraft is flattened to id, model name and registration. An empty list still sends
        // the command with an empty array.
        for(MyAircraftListRetrofitModel.MyAircraft aircraft: aircrafts){

            list.add(new AircraftsBody(aircraft.id, aircraft.model.name, aircraft.registration));
        }
        final BaseBody<List<AircraftsBody>> body = new BaseBody<>(Const.AIRCRAFTS_COMMAND, list);
        String json = this.gson.toJson(body);
        sendMessage(json);
    }

    public void sendRoles(List<RoleModelList.RoleModel> roles){

        if(!hasConnection()){
            return;
        }
        List<RoleBody> list = new ArrayList<>();
        for(RoleModelList.RoleModel role: roles){

            list.add(new RoleBody(role.id, role.name));
        }
        final BaseBody<List<RoleBody>> body = new BaseBody<>(Const.ROLES_COMMAND, list);
        String json = this.gson.toJson(body);
        sendMessage(json);
    }

    public void sendAirport(AirportsListModel.AirportModel model, String command){

        if(!hasConnection()){
            return;
        }
        // A null model still sends the given command with no airport data, which the watch
        // receives as the reply for "not found". The command is the departure or arrival name
        // echoed from the request.
        final boolean hasModel = model != null;
        String result = "";
        try {
            final BaseBody<AirportBody> body = new BaseBody<>(command, (hasModel) ? new AirportBody(model.country, model.icao, model.id, model.name) : null);
            result = this.gson.toJson(body);
        }catch(Exception e){

        }
        // If building or serialising the body throws, the exception is swallowed and the initial
        // value of result is sent.
        sendMessage(result);
    }

    private boolean hasConnection(){

        return this.mConnectionHandler != null;
    }

    /**
     * Checked again because the handler can be cleared by a lost connection after the public
     * method's check.
     */
    private void sendMessage(String message){

        if(this.mConnectionHandler == null){
            return;
        }
        this.mConnectionHandler.sendMessage(message);
    }

    /**
     * Passing null turns every send into a no-op; the wear provider service does this when its
     * socket is lost.
     */
    public void setConnectionHandler(ConnectionInterface mConnectionHandler) {
        this.mConnectionHandler = mConnectionHandler;
    }
}
