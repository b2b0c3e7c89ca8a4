/*
 * Holds the airport picked on a screen and writes it into the trip stored by SPManager. While
 * isDeparture is true, which is its starting value, the airport becomes the departure airport;
 * otherwise it becomes the arrival airport. Each call reads the saved trip, changes one field and
 * saves it back.
 */
package aero.aeron.viewmodels;

import aero.aeron.model.Airport;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class AirportViewModel extends BaseViewModel {

    public final ObservableBoolean isDeparture = new ObservableBoolean(true);
    public final ObservableBoolean isLoading = new ObservableBoolean(true);
    public final ObservableField<Airport> airport = new ObservableField<>();

    // Stores the airport as departure or arrival of the saved trip, depending on isDeparture.
    public void setAirport(Airport airport) {
        this.airport.set(airport);
        Trip trip = SPManager.getTrip();
        if (isDeparture.get()) {
            trip.setDepartureAirport(this.airport.get());
            SPManager.putTrip(trip);
            return;
        }
        trip.setArrivalAirport(this.airport.get());
        SPManager.putTrip(trip);
    }
}
