/*
 * Declares Room access to the aircraft table. It offers replacing inserts of one or many aircraft,
 * a delete of one aircraft by its primary key, and a delete of all rows that returns the count. An
 * update matched by key returns the number of changed rows. Reads list every row, find one by id,
 * or list rows whose status is 1, 2 or 3.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MyAircraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllMyAircraft(List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMyAircraft(MyAircraftListRetrofitModel.MyAircraft myAircraft);

    @Delete
    void deleteMyAircraft(MyAircraftListRetrofitModel.MyAircraft myAircraft);

    @Query("DELETE FROM aircraft")
    int deleteAllAircrafts();

    /**
     * Returns 0 when no row has the model's primary key; no row is inserted in that case.
     */
    @Update
    int updateMyAircraft(MyAircraftListRetrofitModel.MyAircraft myAircraft);

    @Query("SELECT * FROM aircraft ")
    List<MyAircraftListRetrofitModel.MyAircraft> getAllMyAircrafts();

    /**
     * Each status query matches that exact value, so a row appears in at most one of these three
     * lists.
     */
    @Query("SELECT * FROM aircraft WHERE status = 1")
    List<MyAircraftListRetrofitModel.MyAircraft> getNewMyAircrafts();

    @Query("SELECT * FROM aircraft WHERE status = 2")
    List<MyAircraftListRetrofitModel.MyAircraft> getDeletedMyAircrafts();

    @Query("SELECT * FROM aircraft WHERE status = 3")
    List<MyAircraftListRetrofitModel.MyAircraft> getUpdatedMyAircrafts();

    @Query("SELECT * FROM aircraft WHERE id=:id")
    MyAircraftListRetrofitModel.MyAircraft getMyAircraftById(String id);
}
