/*
 * Implements the data-source contract for the local side; none of its save or load methods reads
 * or writes storage or invokes the given callback.
 */
package aero.aeron.repository.local;

import aero.aeron.model.Aircraft;
import aero.aeron.model.Airport;
import aero.aeron.model.Role;
import aero.aeron.repository.DataSource;

public class LocalDataSource implements DataSource {

    @Override
    public void saveDepartureAirport(Airport departureAirport) {

    }

    @Override
    public void saveArrivalAirport(Airport arrivalAirport) {

    }

    @Override
    public void saveAircraft(Aircraft aircraft) {

    }

    @Override
    public void saveRole(Role role) {

    }

    @Override
    public void getRoles(LoadRolesCallback callback) {

    }

    @Override
    public void getAircrafts(LoadAircraftsCallback callback) {

    }

    @Override
    public void getAirport(LoadAirportCallback callback) {

    }
}
