package aero.aeron.api.room.dao;

import aero.aeron.api.models.ApproachRoomModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Approach categories, one row per category with its values as JSON text. REPLACE makes a category
 * fetched again overwrite the old row.
 */
@Dao
public interface ApproachDao {
    /**
     * Categories absent from the new list keep their old rows. Call deleteApproach first to drop
     * them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllApproach(List<ApproachRoomModel> approaches);

    @Query("SELECT * FROM approach")
    List<ApproachRoomModel> getAllApproaches();

    @Query("DELETE FROM approach")
    void deleteApproach();
}
