/*
 * Defines the contract shared by the repository and its local and remote sources. Save calls take
 * an airport, aircraft or role. Load calls report back through a callback, either with the loaded
 * data or with a data-not-available signal.
 */
package aero.aeron.repository;

import aero.aeron.model.Aircraft;
import aero.aeron.model.Airport;
import aero.aeron.model.Role;

import java.util.ArrayList;

public interface DataSource {

    void saveDepartureAirport(Airport departureAirport);

    void saveArrivalAirport(Airport arrivalAirport);

    void saveAircraft(Aircraft aircraft);

    void saveRole(Role role);

    void getRoles(LoadRolesCallback callback);

    void getAircrafts(LoadAircraftsCallback callback);

    void getAirport(LoadAirportCallback callback);

    interface LoadRolesCallback{

        void onRolesLoaded(ArrayList<Role> roles);

        void onDataNotAvailable();
    }

    interface LoadAircraftsCallback{

        void onAircraftsLoaded(ArrayList<Aircraft> aircrafts);

        void onDataNotAvailable();
    }

    interface LoadAirportCallback{

        void onAirportLoaded(Airport airport);

        void onDataNotAvailable();
    }

}
