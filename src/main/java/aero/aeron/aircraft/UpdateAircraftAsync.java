/*
 * Runs one refresh of the user's aircraft on a background thread through the shared data fetcher,
 * with no result returned; a null context makes it do nothing.
 */
package aero.aeron.aircraft;

import aero.aeron.utils.DataFetcher;

import android.content.Context;
import android.os.AsyncTask;

public class UpdateAircraftAsync extends AsyncTask<Void, Void, Void> {
    private final Context context;
    public UpdateAircraftAsync(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (context == null) return null;
        try {
            // Any exception from the fetch is caught and dropped, so a failed refresh ends
            // silently.
            DataFetcher.getFetcher().fetchMyAircraft(context);
        } catch (Exception e) { }
        return null;
    }
}
