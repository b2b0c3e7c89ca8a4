/*
 * Background task that refreshes the stored licences through DataFetcher, doing nothing when built
 * with a null context.
 */
package aero.aeron.licence;

import aero.aeron.utils.DataFetcher;

import android.content.Context;
import android.os.AsyncTask;

public class UpdateLicenceAsync extends AsyncTask<Void, Void, Void> {


    private final Context context;

    public UpdateLicenceAsync(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (context == null) return null;
        try {
            DataFetcher.getFetcher().fetchLicences(context);
        } catch (Exception ignored){}
        return null;
    }
}
