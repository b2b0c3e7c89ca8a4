package aero.aeron.api.room.dao;

import aero.aeron.api.models.TripLocModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Track points of the flight being logged. The id is generated, so a point built with id 0 gets a
 * new one; the table is emptied once the flight is saved or dropped.
 */
@Dao
public interface TripLocDao {
    /**
     * No conflict strategy is set, so inserting a point whose id is already stored throws.
     */
    @Insert
    void insertLocationData(TripLocModel location);

    /**
     * Points in the order they were recorded.
     */
    @Query("SELECT * FROM trip_loc ORDER BY id ASC")
    List<TripLocModel> getAllLocationData();

    /**
     * Removes every point, whatever its trip.
     */
    @Query("DELETE FROM trip_loc")
    void deleteLocations();
}
