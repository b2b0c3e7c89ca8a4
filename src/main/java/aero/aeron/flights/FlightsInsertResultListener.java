/*
 * Callback that runs after a trip has been written locally.
 */
package aero.aeron.flights;

public interface FlightsInsertResultListener
{
	void onFlightInserted();
}
