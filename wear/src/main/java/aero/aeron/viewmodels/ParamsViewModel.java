/*
 * Holds the flight parameters shown on screen. On save it copies each one's enabled flag and hours
 * into the stored trip, then emits an event so the screen can react. Each parameter is looked up
 * by its Const id. A missing list or id yields a default FlightParam, so saving still completes,
 * using default values.
 */
package aero.aeron.viewmodels;

import aero.aeron.constants.Const;
import aero.aeron.model.FlightParam;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.utils.Event;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class ParamsViewModel extends BaseViewModel {

  public final MutableLiveData<ArrayList<FlightParam>> params = new MutableLiveData<>();
  private final MutableLiveData<Event<Object>> saveParamsEvent = new MutableLiveData<>();

  public void loadParams(ArrayList<FlightParam> flightParams) {
    params.setValue(flightParams);
  }

  public MutableLiveData<Event<Object>> getSaveParamsEvent() {
    return saveParamsEvent;
  }

  // Param ids: 1 night, 2 IFR, 3 cross-country, 4 special flight.
  public void onSaveParamsClick() {
    // Special flight is the only one without hours; night, cross-country and IFR each copy both
    // flag and time.
    final Trip trip = SPManager.getTrip();
    trip.setNight(findParamById(params.getValue(), Const.NIGHT_PARAM).isEnabled());
    trip.setNightHours(findParamById(params.getValue(), Const.NIGHT_PARAM).getTime());
    trip.setXc(findParamById(params.getValue(), Const.XC_PARAM).isEnabled());
    trip.setXcHours(findParamById(params.getValue(), Const.XC_PARAM).getTime());
    trip.setIfr(findParamById(params.getValue(), Const.IFR_PARAM).isEnabled());
    trip.setIfrHours(findParamById(params.getValue(), Const.IFR_PARAM).getTime());
    trip.setSpecialFLight(findParamById(params.getValue(), Const.SPECIAL_FLIGHT_PARAM).isEnabled());
    SPManager.putTrip(trip);
    // The new Object is only a payload so the Event can be handled once; its content is not read
    // here.
    saveParamsEvent.setValue(new Event<>(new Object()));
  }

  // Returns a default FlightParam when the list is missing or has no matching id.
  private FlightParam findParamById(ArrayList<FlightParam> params, int id) {
    if (params == null) return new FlightParam();
    // If two params share an id, the first match wins.
    for (FlightParam param : params) {
      if (param.getId() == id) return param;
    }
    return new FlightParam();
  }
}
