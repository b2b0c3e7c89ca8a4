/*
 * Reads the stored profile from the local database in doInBackground and passes it, possibly null,
 * to the listener in onPostExecute. With a null listener, the task only reads the profile.
 */
package aero.aeron.profile;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.utils.BaseAsyncTask;

public class ProfileLoaderAsync extends BaseAsyncTask<ProfileModel.Profile> {

    private final ProfileListener listener;

    public ProfileLoaderAsync(ProfileListener listener) {
        this.listener = listener;
    }

    @Override
    protected ProfileModel.Profile doInBackground(Void... voids) {
        return AppPresenter.getInstance().getDB().profile().getProfile();
    }

    @Override
    protected void onPostExecute(ProfileModel.Profile profile) {
        if (this.listener != null) {
            this.listener.onProfileLoaded(profile);
        }
    }
}
