package aero.aeron.api.room.dao;

import aero.aeron.api.models.ProfileModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * The signed-in user's profile. The table holds one row; logout and session expiry empty it.
 */
@Dao
public interface ProfileDao {
    /**
     * REPLACE makes a profile fetched again under the same id overwrite the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProfileModel.Profile profile);

    /**
     * Returns null when no profile is stored.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    ProfileModel.Profile getProfile();

    /**
     * Removes every row, after which getProfile returns null until a profile is inserted again.
     */
    @Query("DELETE FROM profile")
    void deleteProfile();
}
