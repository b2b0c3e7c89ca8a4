package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.TripModel;
import aero.aeron.utils.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;

/**
 * Reads the stored trips off the main thread and turns them into the month-grouped rows of the
 * flights list.
 */
public class TripsGetterAsync extends BaseAsyncTask<TripsGetterAsync.CallbackData> {
    /**
     * Held for the whole task; isAdded is checked before the fragment's resources are used.
     */
    private final FlightsListFragment fragment;
    private final Callback callback;

    /**
     * A null callback still runs the load but delivers nothing.
     */
    public TripsGetterAsync(FlightsListFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    protected CallbackData doInBackground(Void... voids) {
        // Both lists start empty, so a null, cancelled or detached load delivers two empty lists,
        // never null.
        CallbackData callbackData = new CallbackData();
        callbackData.trips = new ArrayList<>();
        callbackData.morphTrips = new ArrayList<>();
        // Newest first (the DAO orders by trip_time_start), which keeps each month's trips together
        // as morphTrips needs. setAllTripData reads resources, so a detached fragment loads nothing.
        List<TripModel> trips = AppPresenter.getInstance().getDB().trip().getAllTrips();
        if (trips == null || isCancelled() || !fragment.isAdded()) return callbackData;
        callbackData.trips.addAll(fragment.setAllTripData(trips));
        // Built from the converted trips, not from the raw DAO result.
        callbackData.morphTrips.addAll(FlightsListFragment.morphTrips(callbackData.trips));
        return callbackData;
    }

    @Override
    protected void onPostExecute(CallbackData callbackData) {
        // Not called after cancel(true), so a replaced or destroyed list never gets stale rows.
        if (callback != null) callback.callback(callbackData.trips, callbackData.morphTrips);
    }

    class CallbackData {
        List<TripModel> trips;
        List<DataBean> morphTrips;
    }

    public interface Callback {
        /**
         * The trips that are shown, and the rows built from them with a header before each month.
         */
        void callback(List<TripModel> trips, List<DataBean> morphTrips);
    }
}
