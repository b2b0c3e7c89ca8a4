package aero.aeron.api.room.dao;

import aero.aeron.api.models.CaaModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Civil aviation authorities from the licence dictionary. The id is generated, so entries built
 * without one are added as new rows.
 */
@Dao
public interface CaaDao {
    /**
     * Inserting the same list again without ids stores each authority a second time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCaaList(List<CaaModel> caaList);

    /**
     * There is no ORDER BY, and an empty table gives an empty list.
     */
    @Query("SELECT * FROM caa")
    List<CaaModel> getCaaList();
}
