/*
 * Runs DataFetcher's fetchMyPax for the given context on an AsyncTask background thread and
 * discards any exception it throws. A null context makes it do nothing, and it never returns a
 * result.
 */
package aero.aeron.more.pax;

import aero.aeron.utils.DataFetcher;

import android.content.Context;
import android.os.AsyncTask;

public class UpdatePaxAsync extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public UpdatePaxAsync(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (context == null) return null;

        try {
            DataFetcher.getFetcher().fetchMyPax(context);
        } catch (Exception e) {     }

        return null;
    }
}
