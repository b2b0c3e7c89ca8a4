package aero.aeron.api.room.dao;

import aero.aeron.api.models.ChargeTypeModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Charge types for flight charges. REPLACE makes a type fetched again overwrite the old row.
 */
@Dao
public interface ChargesDao {
    /**
     * Inserted in one transaction, so if any charge type fails to insert, none of the list is
     * stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCharges(List<ChargeTypeModel.ChargeType> chargeTypes);

    @Query("SELECT * FROM charge_types")
    List<ChargeTypeModel.ChargeType> getAllCharges();

    /**
     * Matches the id ignoring case, because ChargeModel.Builder lower-cases the charge_type_id it
     * is given. Returns null when nothing matches.
     */
    @Query("SELECT * FROM charge_types WHERE id = :id COLLATE NOCASE")
    ChargeTypeModel.ChargeType getChargeById(String id);

    /**
     * Empties the table; getChargeById then returns null for every id until types are inserted
     * again.
     */
    @Query("DELETE FROM charge_types")
    void deleteCharges();
}
