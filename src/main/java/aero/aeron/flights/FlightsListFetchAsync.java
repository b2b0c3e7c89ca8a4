/*
 * Refreshes the user's aircraft and then their trips through DataFetcher on a background thread,
 * and gives no result to the caller.
 */
package aero.aeron.flights;

import aero.aeron.utils.BaseAsyncTask;
import aero.aeron.utils.DataFetcher;

import android.content.Context;

public class FlightsListFetchAsync extends BaseAsyncTask<Void>
{
	private final Context context;

	public FlightsListFetchAsync(Context context)
	{
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... voids)
	{
		// Without a context, nothing is fetched.
		if(context == null) return null;
		try
		{
			DataFetcher.getFetcher().fetchMyAircraft(context);
			// Cancelling between the two fetches skips the trips fetch.
			if (isCancelled()) return null;

			DataFetcher.getFetcher().fetchMyTrips(context);
		}
		catch (Exception e)
		{
			//smth went wrong, do nothing
		}

		return null;
	}
}
