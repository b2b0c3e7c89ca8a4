/*
 * Defines the callbacks through which FlightLogPresenter drives the flight-log screen: airport
 * lookup results, role choices, location readings, timer text and the trip's start, stop and
 * reset.
 */
package aero.aeron.flightlog;

import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.RoleModelList;

import android.location.Location;

import java.util.List;

interface FlightLogListener {
    void onAirportFound(AirportsListModel.AirportModel airportModel);
    void onAirportNotFound();
    void showRoles(List<RoleModelList.RoleModel> rolesList);
    void setTripLocationData(Location location);
    void onStopTrip(String parseTime);
    void onDataReset();
    void setTimerData(String parseTimerTime);
    void onStartTrip(String parseTime);
}
