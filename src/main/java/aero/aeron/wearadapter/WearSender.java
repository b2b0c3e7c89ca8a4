/*
 * Routes phone-to-watch messages to two senders, a SamsungDataLayerSender and a DataLayerSender,
 * held by one lazily created instance. Airport and auth-response calls pick one sender by their id
 * argument; resend, aircraft and role calls go to both, Samsung sender first.
 */
package aero.aeron.wearadapter;

import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.samsungaccessory.SamsungDataLayerSender;
import aero.aeron.wear.datalayer.send.DataLayerSender;

import java.util.List;

public final class WearSender {

    private static WearSender instance;
    private final SamsungDataLayerSender sdls;
    private final DataLayerSender dls;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static WearSender getInstance() {
        if (instance == null) {
            synchronized (WearSender.class) {
                if (instance == null) {
                    instance = new WearSender();
                }
            }
        }
        return instance;
    }

    private WearSender() {
        sdls = SamsungDataLayerSender.getInstance();
        dls = DataLayerSender.getInstance();
    }

    public void sendAirport(AirportsListModel.AirportModel model) {
        sendAirport(model, null);
    }

    /**
     * A null id selects dls; any other id goes to sdls along with the model.
     */
    public void sendAirport(AirportsListModel.AirportModel model, String id) {
        if (id == null) {
            dls.sendAirport(model);
        } else {
            sdls.sendAirport(model, id);
        }
    }

    public void sendAuthResponse() {
        sendAuthResponse(null);
    }

    /**
     * The choice is the reverse of sendAirport: a non-null id goes to dls, and null goes to sdls
     * without an id.
     */
    public void sendAuthResponse(String id) {
        if (id != null) {
            dls.sendAuthResponse(id);
        } else {
            sdls.sendAuthResponse();
        }
    }

    public void resendAuthResponse() {
        sdls.resendAuthResponse();
        dls.resendAuthResponse();
    }

    public void sendAircrafts(List<MyAircraftListRetrofitModel.MyAircraft> aircrafts) {
        sdls.sendAircrafts(aircrafts);
        dls.sendAircrafts(aircrafts);
    }

    public void sendRoles(List<RoleModelList.RoleModel> roles) {
        sdls.sendRoles(roles);
        dls.sendRoles(roles);
    }
}
