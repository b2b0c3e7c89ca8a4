package aero.aeron.api.room.dao;

import aero.aeron.api.models.TemplateFPLResponse;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Flight-plan templates. REPLACE makes a template saved again under the same id overwrite the old
 * row.
 */
@Dao
public interface FplDao {
    /**
     * Returns one row id per template, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertFplList(List<TemplateFPLResponse.FPL> fpls);

    /**
     * Returns the row id of the inserted template.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertFpl(TemplateFPLResponse.FPL fpl);

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM fpl WHERE id LIKE :id")
    int deleteFpl(Integer id);

    /**
     * Removes every template in one statement.
     */
    @Query("DELETE FROM fpl")
    void deleteAllFromFpls();

    /**
     * Sorted by id ascending, so templates come back in a stable order.
     */
    @Query("SELECT * FROM fpl ORDER BY id ASC")
    List<TemplateFPLResponse.FPL> getAllFpls();
}
