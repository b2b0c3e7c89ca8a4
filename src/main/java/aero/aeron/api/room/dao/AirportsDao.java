package aero.aeron.api.room.dao;

import aero.aeron.api.models.AirportsListModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The airport directory, filled from the bundled CSV and then kept up to date from the server.
 * REPLACE makes an airport sent again under the same id overwrite the old row.
 */
@Dao
public interface AirportsDao {
    /**
     * This never removes airports: rows whose id is absent from the new list stay in the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAirports(List<AirportsListModel.AirportModel> airports);

    /**
     * The count is taken without loading rows, and an empty table gives 0.
     */
    @Query("SELECT COUNT(*) FROM airports")
    int getAirportCount();

    /**
     * Every airport, in no particular order; the nearest-airport search ranks them itself.
     */
    @Query("SELECT * FROM airports")
    List<AirportsListModel.AirportModel> getAllAirports();

    /**
     * Airports that have an ICAO code, sorted by it, for pickers and ICAO look-ups in lists.
     */
    @Query("SELECT * FROM airports WHERE icao IS NOT NULL AND icao != '' ORDER BY icao ASC")
    List<AirportsListModel.AirportModel> getAllAirportsByIcao();

    /**
     * Returns null when no airport has that id.
     */
    @Query("SELECT * FROM airports WHERE id = :id")
    AirportsListModel.AirportModel getAirportById(String id);

    /**
     * Matches the ICAO code ignoring case; the list is empty when nothing matches.
     */
    @Query("SELECT * FROM airports WHERE icao = :icao COLLATE NOCASE")
    List<AirportsListModel.AirportModel> getAirportByIcao(String icao);
}
