/*
 * Backs the screen where the user picks an aircraft and a role. loadAircrafts and loadRoles only
 * send requests through DataLayerSender. setupAircrafts and setupRoles then fill the bound lists
 * from what SPManager holds, so a setup call shows new data only after the reply has been stored.
 * The save methods write each choice into the saved trip.
 */
package aero.aeron.viewmodels;

import aero.aeron.datalayer.send.DataLayerSender;
import aero.aeron.model.Aircraft;
import aero.aeron.model.Role;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.utils.SingleLiveEvent;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

public class InitialViewModel extends BaseViewModel {
  public final ObservableList<Aircraft> aircraftItems = new ObservableArrayList<>();
  public final ObservableList<Role> roleItems = new ObservableArrayList<>();
  private final SingleLiveEvent<Aircraft> selectAircraftEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Role> selectRoleEvent = new SingleLiveEvent<>();
  public final ObservableBoolean empty = new ObservableBoolean(true);

  public SingleLiveEvent<Aircraft> getSelectAircraftEvent() {
    return selectAircraftEvent;
  }

  public SingleLiveEvent<Role> getSelectRoleEvent() {
    return selectRoleEvent;
  }

  public void saveSelectedAircraft(Aircraft aircraft) {
    final Trip trip = SPManager.getTrip();
    trip.setAircraft(aircraft);
    SPManager.putTrip(trip);
  }

  public void saveSelectedRole(Role role) {
    final Trip trip = SPManager.getTrip();
    trip.setRole(role);
    SPManager.putTrip(trip);
  }

  public void loadAircrafts() {
    DataLayerSender.getInstance().sendAircraftsRequest();
  }

  public void setupAircrafts() {
    aircraftItems.clear();
    aircraftItems.addAll(SPManager.getAircraftList());
    // empty starts true and follows only the aircraft list, never the roles.
    empty.set(aircraftItems.isEmpty());
  }

  public void loadRoles() {
    DataLayerSender.getInstance().sendRolesRequest();
  }

  public void setupRoles() {
    // Clearing first stops repeated calls from adding the roles twice.
    roleItems.clear();
    roleItems.addAll(SPManager.getRoleList());
  }
}
