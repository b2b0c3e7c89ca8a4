/*
 * Runs DataFetcher's fetchProfile off the main thread with the given context. A null context skips
 * the call, and any exception from the fetch is discarded without being reported.
 */
package aero.aeron.profile;

import aero.aeron.utils.DataFetcher;

import android.content.Context;
import android.os.AsyncTask;

public class UpdateProfileAsync extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public UpdateProfileAsync(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (context == null) {
            return null;
        }
        try {
            DataFetcher.getFetcher().fetchProfile(context);
        } catch (Exception ignored) {

        }
        return null;
    }
}
