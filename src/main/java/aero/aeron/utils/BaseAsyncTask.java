/*
 * AsyncTask base with no input or progress types that hands its result to an optional callback
 * when done.
 */
package aero.aeron.utils;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

    private Callback callback;

    public BaseAsyncTask() {}

    public BaseAsyncTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Result res) {
        // Without a callback the result is dropped; a ClassCastException from the callback is
        // swallowed.
        if(callback != null) {
            try {

                callback.callback(res);
            }
            catch (ClassCastException ex) {

            }
        }
    }

    public interface Callback<Result> {
        void callback(Result result);
    }
}
