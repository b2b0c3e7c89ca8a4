/*
 * Declares Room access to the manufacturers table. It offers a bulk insert that overwrites rows on
 * key conflict, a delete of every row that returns how many were removed, a full listing, and a
 * lookup by id that yields null when no row matches.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.ManufacturersModelList;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ManufacturersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllManufacturers(List<ManufacturersModelList.Manufacturers> manufacturersList);

    @Query("DELETE FROM manufacturers")
    int deleteAllManufactures();

    @Query("SELECT * FROM manufacturers")
    List<ManufacturersModelList.Manufacturers> getAllManufacturers();

    @Query("SELECT * FROM manufacturers WHERE id=:manufacturerId")
    ManufacturersModelList.Manufacturers getManufacturerById(String manufacturerId);
}
