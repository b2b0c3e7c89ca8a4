/*
 * Wipes locally stored user data off the main thread by emptying eleven database tables one after
 * another through the shared AppPresenter database. It then notifies an optional listener on the
 * main thread.
 */
package aero.aeron;

import android.os.AsyncTask;

public class DeleteProfileAsync extends AsyncTask<Void, Void, Void> {

    /**
     * May be null, in which case onPostExecute does nothing.
     */
    private final DeleteListener listener;

    public DeleteProfileAsync(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Each delete is a separate call rather than one transaction. If one throws, the remaining
        // deletes are skipped, the tables already emptied stay empty, and the listener is never
        // called.
        AppPresenter.getInstance()
                .getDB()
                .profile()
                .deleteProfile();

        AppPresenter.getInstance()
                .getDB()
                .aircrafts()
                .deleteAircrafts();

        AppPresenter.getInstance()
                .getDB()
                .approach()
                .deleteApproach();

        AppPresenter.getInstance()
                .getDB()
                .charges()
                .deleteCharges();

        AppPresenter.getInstance()
                .getDB()
                .currencies()
                .deleteCurrencies();

        AppPresenter.getInstance()
                .getDB()
                .licence()
                .deleteAllLicences();

        AppPresenter.getInstance()
                .getDB()
                .fpl()
                .deleteAllFromFpls();

        AppPresenter.getInstance()
                .getDB()
                .myAircrafts()
                .deleteAllAircrafts();

        AppPresenter.getInstance()
                .getDB()
                .pax()
                .deleteAllPax();

        AppPresenter.getInstance()
                .getDB()
                .trip()
                .deleteAllTrips();

        AppPresenter.getInstance()
                .getDB()
                .tripLocation()
                .deleteLocations();

        return null;
    }



    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread, and only after doInBackground returns normally.
        if (listener != null) listener.onDeleteEnd();
    }
}
