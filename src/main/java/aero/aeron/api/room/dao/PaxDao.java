/*
 * Declares Room access to the pax table. It offers replacing inserts of one or many records, a
 * delete by primary key, and a delete of all rows that returns the count. Reads return every row,
 * the row with a given id, or the rows whose status is 1, 2 or 3.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PaxDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllPax(List<PaxRetrofitResponse.Pax> pax);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPax(PaxRetrofitResponse.Pax pax);

    @Delete
    void deletePax(PaxRetrofitResponse.Pax pax);

    @Query("DELETE FROM pax")
    int deleteAllPax();

    @Query("SELECT * FROM pax ")
    List<PaxRetrofitResponse.Pax> getAllPax();

    /**
     * Returns the first matching row, or null when no row has this id.
     */
    @Query("SELECT * FROM pax WHERE id=:id")
    PaxRetrofitResponse.Pax getPaxById(String id);

    @Query("SELECT * FROM pax WHERE status = 1")
    List<PaxRetrofitResponse.Pax> getNewPax();

    @Query("SELECT * FROM pax WHERE status = 2")
    List<PaxRetrofitResponse.Pax> getDeletedPax();

    /**
     * Matches status 3 exactly, so these rows never appear in the status 1 or 2 lists.
     */
    @Query("Select * FROM pax WHERE status=3")
    List<PaxRetrofitResponse.Pax> getUpdatedPaxList();
}
