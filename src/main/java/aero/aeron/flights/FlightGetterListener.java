/*
 * Callback that receives a trip once it is ready.
 */
package aero.aeron.flights;

import aero.aeron.api.models.TripModel;

public interface FlightGetterListener
{
	void onFlightReady(TripModel flight);
}
