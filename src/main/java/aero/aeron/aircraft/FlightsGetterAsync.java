/*
 * Finds the logged flights flown on a given aircraft, working on a background thread against the
 * local database and handing the result to a callback on the main thread. Every trip is loaded by
 * id first, then simulator trips are dropped and the rest are kept only when their aircraft
 * registration equals the given aircraft's registration exactly. Cancellation is checked before
 * each trip in both passes and ends the work with a null result.
 */
package aero.aeron.aircraft;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.room.DB;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class FlightsGetterAsync extends AsyncTask<Void, Void, ArrayList<TripModel>> {
    private final Callback callback;
    private final MyAircraftListRetrofitModel.MyAircraft item;

    public interface Callback {
        void callback(ArrayList<TripModel> flightsList);
    }

    public FlightsGetterAsync(MyAircraftListRetrofitModel.MyAircraft item, Callback callback) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    protected ArrayList<TripModel> doInBackground(Void... params) {
        ArrayList<TripModel> resultList = new ArrayList<>();

        // With no aircraft or no callback there is nothing to match or report, so an empty list is
        // returned without touching the database.
        if (item == null || callback == null) return resultList;

        DB db = AppPresenter.getInstance().getDB();
        List<Long> tripIds = db.trip().getTripsIds();
        List<TripModel> trips = new ArrayList<>();
        // Trips are loaded one id at a time; any trip whose load throws IllegalStateException is
        // logged and left out rather than failing the whole search.
        for (Long id : tripIds) {
            if (isCancelled()) return null;
            try {
                trips.add(db.trip().getTripById(id));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        for (TripModel tripModel : trips) {
            if (isCancelled()) return null;
            if (tripModel.getSimulator_enabled() == 1) continue; // exclude training flights
            // A trip with no aircraft is given the aircraft looked up by its own aircraft id. It
            // then passes the registration check only if that lookup returns a match.
            if (tripModel.getAircraft() == null)
                tripModel.setAircraft(db.myAircrafts().getMyAircraftById(tripModel.getAircraft_id()));
            if (tripModel.getAircraft() == null || tripModel.getAircraft() == null
                    || tripModel.getAircraft().registration == null || tripModel.getAircraft().registration.isEmpty()
                    || !tripModel.getAircraft().registration.equals(item.registration))
                continue;
            resultList.add(tripModel);
        }
        return resultList;
    }

    /**
     * The cancellation path gives onCancelled instead of this method, so the callback only sees
     * lists that finished loading.
     */
    @Override
    protected void onPostExecute(ArrayList<TripModel> result) {
        super.onPostExecute(result);
        if (callback != null)
            callback.callback(result);
    }
}
