/*
 * Receives a profile read from the local database, which may be null.
 */
package aero.aeron.profile;

import aero.aeron.api.models.ProfileModel;

public interface ProfileListener {
    void onProfileLoaded(ProfileModel.Profile profile);

}
