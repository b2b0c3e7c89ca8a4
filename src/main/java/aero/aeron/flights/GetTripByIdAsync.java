/*
 * Loads one trip by id from the local database off the main thread and hands it to the listener in
 * onPostExecute; with a null listener the result is dropped.
 */
package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.TripModel;

import android.os.AsyncTask;

public class GetTripByIdAsync extends AsyncTask<Void, Void, TripModel> {

    private long id;
    private FlightGetterListener listener;

    /**
     * The Long is unboxed into a long field, so a null id throws NullPointerException here.
     */
    public GetTripByIdAsync(Long id, FlightGetterListener listener) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    protected TripModel doInBackground(Void... voids) {
        TripModel model = AppPresenter.getInstance().getDB().trip().getTripById(id);
        return model;
    }

    @Override
    protected void onPostExecute(TripModel trip) {
        if (listener != null) listener.onFlightReady(trip);
    }
}
