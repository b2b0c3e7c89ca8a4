/*
 * Marks a trip as sent and writes it to the local database on a background thread, then tells the
 * optional listener on the main thread.
 */
package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.TripModel;

import android.os.AsyncTask;

public class FlightsInsertAsync extends AsyncTask<Void, Void, Void>
{
	private final FlightsInsertResultListener listener;
	private TripModel tripModel;

	public FlightsInsertAsync(TripModel tripModel, FlightsInsertResultListener listener)
	{
		this.listener = listener;
		this.tripModel = tripModel;
	}

	@Override
	protected Void doInBackground(Void... baseModels)
	{
		// The flag is set before the insert so that the stored row carries it.
		tripModel.setTripSend(true);
		AppPresenter.getInstance().getDB().trip().insertTrip(tripModel);
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid)
	{
		// With a null listener the insert still happens, but nobody is told.
		if(listener != null) listener.onFlightInserted();
	}
}
