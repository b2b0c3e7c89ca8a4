package aero.aeron.api.room.dao;

import aero.aeron.api.models.FlightRulesModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Flight rules (VFR, IFR, ...). REPLACE makes a rule fetched again overwrite the old row.
 */
@Dao
public interface FlightRuleDao {
    /**
     * Inserted in one transaction; this DAO has no delete, so rules missing from a new list remain
     * stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllFlightRules(List<FlightRulesModel.FlightRule> flightRules);

    @Query("SELECT * FROM flight_rules")
    List<FlightRulesModel.FlightRule> getAllFlightRules();
}
