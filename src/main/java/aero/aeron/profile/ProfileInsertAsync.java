/*
 * Writes one profile to the local database off the main thread, then calls the optional
 * ProfileInserted callback from onPostExecute on the main thread. A null callback is allowed and
 * is simply skipped.
 */
package aero.aeron.profile;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.ProfileModel;

import android.os.AsyncTask;

public class ProfileInsertAsync extends AsyncTask<Void, Void, Void> {

    private ProfileInserted profileInserted;
    private ProfileModel.Profile profile;


    public ProfileInsertAsync(ProfileModel.Profile profile, ProfileInserted profileInserted) {
        this.profile = profile;
        this.profileInserted = profileInserted;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        AppPresenter.getInstance().getDB().profile().insert(profile);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        if (profileInserted != null) {
            profileInserted.onProfileInserted();
        }
    }
}
