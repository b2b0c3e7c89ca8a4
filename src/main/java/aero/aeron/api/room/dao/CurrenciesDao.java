package aero.aeron.api.room.dao;

import aero.aeron.api.models.CurrenciesModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Currencies for flight charges. REPLACE makes a currency fetched again overwrite the old row.
 */
@Dao
public interface CurrenciesDao {
    /**
     * The list is inserted in one transaction, so one failing currency keeps the whole list out.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCurrencies(List<CurrenciesModel.Currency> currencies);

    /**
     * Row order is not specified; an empty table gives an empty list.
     */
    @Query("SELECT * FROM currencies")
    List<CurrenciesModel.Currency> getAllCurrencies();

    /**
     * Returns null when no currency has that id.
     */
    @Query("SELECT * FROM currencies WHERE id = :id")
    CurrenciesModel.Currency getCurrencyById(String id);

    /**
     * Empties the table in a single statement.
     */
    @Query("DELETE FROM currencies")
    void deleteCurrencies();
}
