/*
 * Keeps one process-wide instance that implements the data-source contract and holds a remote and
 * a local source, both fixed when that instance is first created.
 */
package aero.aeron.repository;

import aero.aeron.model.Aircraft;
import aero.aeron.model.Airport;
import aero.aeron.model.Role;

public class Repository implements DataSource {

    /**
     * Shared singleton; it stays null until the first getInstance call.
     */
    private static Repository repository;
    
    private final DataSource remoteDataSource;
    private final DataSource localDataSource;

    private Repository(
            DataSource remoteDataSource,
            DataSource localDataSource
    ) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test, under the class
     * lock, stops two racing threads from each building one. Only the first call's sources are
     * kept; later calls return the same instance and ignore their arguments.
     */
    public static Repository getInstance(
            DataSource remoteDataSource,
            DataSource localDataSource) {
        if (repository == null) {
            synchronized (Repository.class) {
                if (repository == null) {
                    repository = new Repository(remoteDataSource, localDataSource);
                }
            }
        }
        return repository;
    }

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
