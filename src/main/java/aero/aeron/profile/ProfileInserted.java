/*
 * Callback run after ProfileInsertAsync has stored a profile.
 */
package aero.aeron.profile;

public interface ProfileInserted {
    void onProfileInserted();
}
