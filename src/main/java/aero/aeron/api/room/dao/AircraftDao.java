package aero.aeron.api.room.dao;

import aero.aeron.api.models.AircraftModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The aircraft model catalogue (models by manufacturer), not the user's own aircraft, which live in
 * my_aircrafts.
 */
@Dao
public interface AircraftDao {
    /**
     * REPLACE overwrites a catalogue model sent again under the same id. A model absent from the
     * new list keeps its old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllAircrafts(List<AircraftModel> aircrafts);

    @Query("SELECT * FROM aircraft")
    List<AircraftModel> getAllAircrafts();

    /**
     * An id with no stored row deletes nothing and does not fail.
     */
    @Query("DELETE FROM aircraft WHERE id = :id")
    void deleteByAircraftId(String id);

    @Query("DELETE FROM aircraft")
    void deleteAircrafts();
}
