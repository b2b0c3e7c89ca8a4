/*
 * Looks up a trip by id in the local database on a background thread, and hands the result to the
 * callback through BaseAsyncTask.
 */
package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.TripModel;
import aero.aeron.utils.BaseAsyncTask;

public class FlightDetailsGetterAsync extends BaseAsyncTask<TripModel>
{
	private final long tripId;

	public FlightDetailsGetterAsync(long tripId, FlightDetailsGetterAsync.Callback callback)
	{
		super(callback);
		this.tripId = tripId;
	}

	@Override
	protected TripModel doInBackground(Void... voids)
	{
		TripModel trip = AppPresenter.getInstance().getDB().trip().getTripById(tripId);

		// When no stored row has this id, the trip held by FlightsPresenter is returned instead.
		if(trip == null) return FlightsPresenter.getInstance().getTrip();
		return trip;
	}


	public interface Callback extends BaseAsyncTask.Callback<TripModel> {}
}
