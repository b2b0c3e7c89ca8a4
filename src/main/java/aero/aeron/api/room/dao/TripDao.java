package aero.aeron.api.room.dao;

import aero.aeron.api.models.TripModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Trips. Local changes waiting to sync are marked by send_trip=0 (never sent), deleted=1 (deleted
 * here, still on the server) and make_update=1 (edited here).
 */
@Dao
public interface TripDao {
    /**
     * Returns one row id per trip, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long[] insertTrip(List<TripModel> trips);

    /**
     * Returns the row id, which is the newly assigned id when the trip had none.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertTrip(TripModel trip);

    /**
     * Returns the number of rows deleted, matched by id.
     */
    @Delete
    int deleteTrip(TripModel trip);

    /**
     * Returns the number of rows changed, zero when no trip has that id.
     */
    @Update
    int updateTrip(TripModel trip);

    /**
     * Removes every trip, including those still marked as unsent, deleted or edited locally.
     */
    @Query("DELETE FROM trip")
    int deleteAllTrips();

    /**
     * Trips deleted here are hidden from the list. The newest block start comes first.
     */
    @Query("SELECT * FROM trip WHERE deleted =0 ORDER BY trip_time_start DESC")
    List<TripModel> getAllTrips();

    /**
     * This also returns edited trips that are marked deleted.
     */
    @Query("SELECT * FROM trip WHERE make_update =1")
    List<TripModel> getUpdatedTrips();

    /**
     * This uses the same filter and order as getAllTrips, so the ids line up with that list index
     * by index.
     */
    @Query("SELECT id FROM trip WHERE deleted =0 ORDER BY trip_time_start DESC")
    List<Long> getTripsIds();

    /**
     * Returns null when no trip has this id.
     */
    @Query("SELECT * FROM trip WHERE id=:id")
    TripModel getTripById(Long id);

    @Query("SELECT * FROM trip WHERE send_trip=0")
    List<TripModel> getUnsendTrip();

    @Query("SELECT * FROM trip WHERE deleted=1")
    List<TripModel> getDeletedTrips();
}
