/*
 * Stores TripModel objects in the SQLite table `trip` through Room and reads them back. The
 * constructor builds an insert adapter, a delete-by-id adapter, an update adapter and a shared
 * delete-all statement. The write methods run these inside a transaction; the read methods run
 * SELECT queries and copy each cursor row, column by column, into a new TripModel. Role, aircraft,
 * location logs, crew, passengers and charges pass through GsonTypeConverter as strings in both
 * directions, and the boolean send flag is stored as 1 or 0. The insert and update adapters and
 * the four full-row readers all handle the same 70 columns, so a column change has to be made in
 * every binding and every mapping block together.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.GsonTypeConverter;
import aero.aeron.api.models.TripModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TripDao over the single RoomDatabase passed to the constructor. The three adapters
 * and the shared statement are created once and reused by every later call. Each public method
 * does its database work synchronously and returns only after the statement or query has finished,
 * so callers block for the length of the call.
 */
public final class TripDao_Impl implements TripDao {
  /**
   * Database that every adapter, transaction and query in this class goes through; the adapters
   * were built with this same instance, so their statements and the transactions opened here run
   * on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole TripModel rows with INSERT OR REPLACE. Both insertTrip overloads share it, and it
   * binds all 70 columns on each use.
   */
  private final EntityInsertionAdapter<TripModel> __insertionAdapterOfTripModel;

  /**
   * Removes one row, matching on the `id` column only; deleteTrip is its only user.
   */
  private final EntityDeletionOrUpdateAdapter<TripModel> __deletionAdapterOfTripModel;

  /**
   * Rewrites every column of an existing row, located by id; updateTrip is its only user. It never
   * creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<TripModel> __updateAdapterOfTripModel;

  /**
   * Holds the unconditional DELETE used by deleteAllTrips. The statement is acquired before use
   * and released afterwards, so Room can hand the same compiled statement to the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTrips;

  /**
   * Only builds the adapter objects and stores the database; no SQL is compiled or run here. Each
   * adapter supplies its SQL through createQuery when it first needs a statement.
   */
  public TripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Its bind method must fill placeholders in exactly the column order of its INSERT text. A
    // field bound to the wrong index would silently land in another column rather than fail.
    this.__insertionAdapterOfTripModel = new EntityInsertionAdapter<TripModel>(__db) {
      @Override
      public String createQuery() {
        // Lists 70 columns and 70 placeholders. With OR REPLACE, a new row that conflicts on a
        // unique or primary key column makes SQLite delete the old row and insert the new one
        // instead of failing, so inserting a trip that is already stored overwrites it completely.
        return "INSERT OR REPLACE INTO `trip` (`id`,`role`,`role_id`,`send_trip`,`arrival_airport_id`,`departure_airport_id`,`arrivalAirport`,`departureAirport`,`aircraft`,`aircraft_id`,`trip_time_start`,`trip_time_finish`,`transactionHash`,`airport_depart_id`,`airport_depart_icao`,`airport_arrival_id`,`airport_arrival_icao`,`lat_depart`,`lng_depart`,`alt_depart`,`lat_arrival`,`lng_arrival`,`total_time`,`single_engine`,`alt_arrival`,`private_note`,`remarks`,`takeoffs_day`,`takeoffs_night`,`landings_day`,`simulator_date`,`simulator_type_text`,`landings_night`,`oct_is_night`,`oct_is_ifr`,`pft_is_xc`,`date_depart`,`date_arrival`,`approach_type_id`,`instrument_approach`,`flight_rule_id`,`innerLogs`,`logs`,`log`,`crew`,`pax`,`takeOffTime`,`landingTime`,`approach`,`is_special_flight`,`transition`,`star`,`arrival_runway`,`departure_runway`,`sid`,`night_hours`,`ifr_hours`,`xc_hours`,`time_pic`,`time_copilot`,`time_dual`,`time_instructor`,`simulator_enabled`,`simulator_type`,`simulator_time`,`simulator_instrument_time`,`deleted`,`date_updated`,`make_update`,`charges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 70 from one TripModel. Each boxed or reference field is tested for
      // null and bound as SQL NULL when absent, so the readers can restore null instead of a
      // default number. Primitive fields are bound directly because they cannot be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, TripModel value) {
        // A null id is written as SQL NULL, which leaves the stored value to the table definition.
        // A non-null id is written as given, and that is how an existing row is matched for
        // replacement.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // The role is stored as the string the converter returns; when the converter yields null,
        // the column gets NULL. The readers turn the stored string back through fromStringToRole.
        final String _tmp = GsonTypeConverter.fromRoleToString(value.role);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.roleId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.roleId);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. getUnsendTrip
        // selects send_trip=0, so a trip saved with isTripSend false is returned by that query.
        final int _tmp_1 = value.isTripSend ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.arrivalAirportId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.arrivalAirportId);
        }
        if (value.departureAirportId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.departureAirportId);
        }
        if (value.arrivalAirport == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.arrivalAirport);
        }
        if (value.departureAirport == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.departureAirport);
        }
        // The aircraft object is turned into one string column; aircraft_id in the next column is
        // stored separately and is not derived from it.
        final String _tmp_2 = GsonTypeConverter.fromAircraftToString(value.aircraft);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.aircraft_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.aircraft_id);
        }
        // Start and finish times are primitive longs, so they are always bound and never NULL.
        // getAllTrips and getTripsIds sort on trip_time_start, newest first.
        stmt.bindLong(11, value.tripTimeStart);
        stmt.bindLong(12, value.tripTimeFinish);
        if (value.transactionHash == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.transactionHash);
        }
        if (value.airport_depart_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.airport_depart_id);
        }
        if (value.airport_depart_icao == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.airport_depart_icao);
        }
        if (value.airport_arrival_id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.airport_arrival_id);
        }
        if (value.airport_arrival_icao == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.airport_arrival_icao);
        }
        // Coordinates and altitudes are boxed doubles. Each one is checked separately, so a trip
        // may store a departure latitude while its longitude stays NULL.
        if (value.lat_depart == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.lat_depart);
        }
        if (value.lng_depart == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.lng_depart);
        }
        if (value.alt_depart == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.alt_depart);
        }
        if (value.lat_arrival == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.lat_arrival);
        }
        if (value.lng_arrival == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.lng_arrival);
        }
        // total_time is kept as text, not as a number, so SQL comparisons on this column are
        // string comparisons.
        if (value.total_time == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.total_time);
        }
        if (value.single_engine == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.single_engine);
        }
        if (value.alt_arrival == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.alt_arrival);
        }
        if (value.private_note == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.private_note);
        }
        if (value.remarks == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.remarks);
        }
        if (value.takeoffs_day == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.takeoffs_day);
        }
        if (value.takeoffs_night == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.takeoffs_night);
        }
        if (value.landings_day == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.landings_day);
        }
        // The two simulator text fields are read through getters here and written back through
        // setters in the readers; the other fields are accessed directly.
        if (value.getSimulator_date() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSimulator_date());
        }
        if (value.getSimulator_type_text() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSimulator_type_text());
        }
        if (value.landings_night == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.landings_night);
        }
        if (value.oct_is_night == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.oct_is_night);
        }
        if (value.oct_is_ifr == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.oct_is_ifr);
        }
        if (value.pft_is_xc == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.pft_is_xc);
        }
        if (value.date_depart == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.date_depart);
        }
        if (value.date_arrival == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.date_arrival);
        }
        if (value.approach_type_id == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.approach_type_id);
        }
        if (value.instrument_approach == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.instrument_approach);
        }
        if (value.flight_rule_id == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.flight_rule_id);
        }
        // innerLogs and log both go through the list converter, while logs at position 43 uses the
        // array converter, matching the field's type; the readers use the matching reverse
        // converters.
        final String _tmp_3 = GsonTypeConverter.fromTripLocListToString(value.innerLogs);
        if (_tmp_3 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_3);
        }
        final String _tmp_4 = GsonTypeConverter.fromTripLocArrayToString(value.logs);
        if (_tmp_4 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_4);
        }
        final String _tmp_5 = GsonTypeConverter.fromTripLocListToString(value.log);
        if (_tmp_5 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_5);
        }
        // Crew and passengers share one converter and are stored in two separate columns, 45 and
        // 46.
        final String _tmp_6 = GsonTypeConverter.fromPaxListToString(value.crew);
        if (_tmp_6 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_6);
        }
        final String _tmp_7 = GsonTypeConverter.fromPaxListToString(value.pax);
        if (_tmp_7 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_7);
        }
        if (value.takeOffTime == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.takeOffTime);
        }
        if (value.landingTime == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.landingTime);
        }
        if (value.approach == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.approach);
        }
        if (value.is_special_flight == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.is_special_flight);
        }
        if (value.transition == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.transition);
        }
        if (value.star == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.star);
        }
        if (value.arrival_runway == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.arrival_runway);
        }
        if (value.departure_runway == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.departure_runway);
        }
        if (value.sid == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.sid);
        }
        // Hour values are written as doubles; the readers fill these fields with getFloat.
        if (value.night_hours == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindDouble(56, value.night_hours);
        }
        if (value.ifr_hours == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindDouble(57, value.ifr_hours);
        }
        if (value.xc_hours == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindDouble(58, value.xc_hours);
        }
        // Pilot and instructor times are bound as longs, each NULL when its field is null.
        if (value.time_pic == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.time_pic);
        }
        if (value.time_copilot == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.time_copilot);
        }
        if (value.time_dual == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, value.time_dual);
        }
        if (value.time_instructor == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.time_instructor);
        }
        // simulator_enabled is a boxed integer stored as is, so any integer value is kept, not
        // only 0 and 1.
        if (value.simulator_enabled == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.simulator_enabled);
        }
        if (value.simulator_type == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.simulator_type);
        }
        if (value.simulator_time == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, value.simulator_time);
        }
        if (value.simulator_instrument_time == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, value.simulator_instrument_time);
        }
        // deleted is a primitive, so it is always written. Readers treat 0 as a live trip
        // (getAllTrips, getTripsIds) and 1 as a deleted one (getDeletedTrips).
        stmt.bindLong(67, value.deleted);
        if (value.date_updated == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.date_updated);
        }
        // make_update is also a primitive; getUpdatedTrips selects the rows where it equals 1.
        stmt.bindLong(69, value.make_update);
        // Charges fill the 70th and last placeholder, matching the last column in the INSERT text;
        // a column added after it needs a placeholder added as well.
        final String _tmp_8 = GsonTypeConverter.fromChargeListToString(value.charges);
        if (_tmp_8 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_8);
        }
      }
    };
    // Deletion looks only at the id, so every other field of the passed trip is ignored.
    this.__deletionAdapterOfTripModel = new EntityDeletionOrUpdateAdapter<TripModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes a matching row outright. The soft delete expressed by the `deleted` column is
        // done by saving the trip with deleted set instead.
        return "DELETE FROM `trip` WHERE `id` = ?";
      }

      // Binds the only placeholder. A null id binds NULL, and `id = NULL` is never true in SQL, so
      // such a call removes nothing and deleteTrip returns 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, TripModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // The update statement needs 71 arguments: 70 for the SET list and one more for the WHERE
    // clause.
    this.__updateAdapterOfTripModel = new EntityDeletionOrUpdateAdapter<TripModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means that if the update breaks a constraint, SQLite undoes this statement's
        // changes and reports an error, which surfaces as an exception from updateTrip; the
        // enclosing transaction is then never marked successful. The SET list repeats the insert's
        // column order.
        return "UPDATE OR ABORT `trip` SET `id` = ?,`role` = ?,`role_id` = ?,`send_trip` = ?,`arrival_airport_id` = ?,`departure_airport_id` = ?,`arrivalAirport` = ?,`departureAirport` = ?,`aircraft` = ?,`aircraft_id` = ?,`trip_time_start` = ?,`trip_time_finish` = ?,`transactionHash` = ?,`airport_depart_id` = ?,`airport_depart_icao` = ?,`airport_arrival_id` = ?,`airport_arrival_icao` = ?,`lat_depart` = ?,`lng_depart` = ?,`alt_depart` = ?,`lat_arrival` = ?,`lng_arrival` = ?,`total_time` = ?,`single_engine` = ?,`alt_arrival` = ?,`private_note` = ?,`remarks` = ?,`takeoffs_day` = ?,`takeoffs_night` = ?,`landings_day` = ?,`simulator_date` = ?,`simulator_type_text` = ?,`landings_night` = ?,`oct_is_night` = ?,`oct_is_ifr` = ?,`pft_is_xc` = ?,`date_depart` = ?,`date_arrival` = ?,`approach_type_id` = ?,`instrument_approach` = ?,`flight_rule_id` = ?,`innerLogs` = ?,`logs` = ?,`log` = ?,`crew` = ?,`pax` = ?,`takeOffTime` = ?,`landingTime` = ?,`approach` = ?,`is_special_flight` = ?,`transition` = ?,`star` = ?,`arrival_runway` = ?,`departure_runway` = ?,`sid` = ?,`night_hours` = ?,`ifr_hours` = ?,`xc_hours` = ?,`time_pic` = ?,`time_copilot` = ?,`time_dual` = ?,`time_instructor` = ?,`simulator_enabled` = ?,`simulator_type` = ?,`simulator_time` = ?,`simulator_instrument_time` = ?,`deleted` = ?,`date_updated` = ?,`make_update` = ?,`charges` = ? WHERE `id` = ?";
      }

      // Positions 1 to 70 are bound exactly as in the insert adapter, field for field; any change
      // to one binding list must be copied to the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, TripModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final String _tmp = GsonTypeConverter.fromRoleToString(value.role);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.roleId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.roleId);
        }
        final int _tmp_1 = value.isTripSend ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.arrivalAirportId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.arrivalAirportId);
        }
        if (value.departureAirportId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.departureAirportId);
        }
        if (value.arrivalAirport == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.arrivalAirport);
        }
        if (value.departureAirport == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.departureAirport);
        }
        final String _tmp_2 = GsonTypeConverter.fromAircraftToString(value.aircraft);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.aircraft_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.aircraft_id);
        }
        stmt.bindLong(11, value.tripTimeStart);
        stmt.bindLong(12, value.tripTimeFinish);
        if (value.transactionHash == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.transactionHash);
        }
        if (value.airport_depart_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.airport_depart_id);
        }
        if (value.airport_depart_icao == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.airport_depart_icao);
        }
        if (value.airport_arrival_id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.airport_arrival_id);
        }
        if (value.airport_arrival_icao == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.airport_arrival_icao);
        }
        if (value.lat_depart == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.lat_depart);
        }
        if (value.lng_depart == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.lng_depart);
        }
        if (value.alt_depart == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.alt_depart);
        }
        if (value.lat_arrival == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.lat_arrival);
        }
        if (value.lng_arrival == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.lng_arrival);
        }
        if (value.total_time == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.total_time);
        }
        if (value.single_engine == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.single_engine);
        }
        if (value.alt_arrival == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.alt_arrival);
        }
        if (value.private_note == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.private_note);
        }
        if (value.remarks == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.remarks);
        }
        if (value.takeoffs_day == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.takeoffs_day);
        }
        if (value.takeoffs_night == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.takeoffs_night);
        }
        if (value.landings_day == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.landings_day);
        }
        if (value.getSimulator_date() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSimulator_date());
        }
        if (value.getSimulator_type_text() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSimulator_type_text());
        }
        if (value.landings_night == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.landings_night);
        }
        if (value.oct_is_night == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.oct_is_night);
        }
        if (value.oct_is_ifr == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.oct_is_ifr);
        }
        if (value.pft_is_xc == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.pft_is_xc);
        }
        if (value.date_depart == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.date_depart);
        }
        if (value.date_arrival == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.date_arrival);
        }
        if (value.approach_type_id == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.approach_type_id);
        }
        if (value.instrument_approach == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.instrument_approach);
        }
        if (value.flight_rule_id == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.flight_rule_id);
        }
        final String _tmp_3 = GsonTypeConverter.fromTripLocListToString(value.innerLogs);
        if (_tmp_3 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_3);
        }
        final String _tmp_4 = GsonTypeConverter.fromTripLocArrayToString(value.logs);
        if (_tmp_4 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_4);
        }
        final String _tmp_5 = GsonTypeConverter.fromTripLocListToString(value.log);
        if (_tmp_5 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_5);
        }
        final String _tmp_6 = GsonTypeConverter.fromPaxListToString(value.crew);
        if (_tmp_6 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_6);
        }
        final String _tmp_7 = GsonTypeConverter.fromPaxListToString(value.pax);
        if (_tmp_7 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_7);
        }
        if (value.takeOffTime == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.takeOffTime);
        }
        if (value.landingTime == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.landingTime);
        }
        if (value.approach == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.approach);
        }
        if (value.is_special_flight == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.is_special_flight);
        }
        if (value.transition == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.transition);
        }
        if (value.star == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.star);
        }
        if (value.arrival_runway == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.arrival_runway);
        }
        if (value.departure_runway == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.departure_runway);
        }
        if (value.sid == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.sid);
        }
        if (value.night_hours == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindDouble(56, value.night_hours);
        }
        if (value.ifr_hours == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindDouble(57, value.ifr_hours);
        }
        if (value.xc_hours == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindDouble(58, value.xc_hours);
        }
        if (value.time_pic == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.time_pic);
        }
        if (value.time_copilot == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.time_copilot);
        }
        if (value.time_dual == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, value.time_dual);
        }
        if (value.time_instructor == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.time_instructor);
        }
        if (value.simulator_enabled == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.simulator_enabled);
        }
        if (value.simulator_type == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.simulator_type);
        }
        if (value.simulator_time == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, value.simulator_time);
        }
        if (value.simulator_instrument_time == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, value.simulator_instrument_time);
        }
        stmt.bindLong(67, value.deleted);
        if (value.date_updated == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.date_updated);
        }
        stmt.bindLong(69, value.make_update);
        final String _tmp_8 = GsonTypeConverter.fromChargeListToString(value.charges);
        if (_tmp_8 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_8);
        }
        // Position 71 is the WHERE id. Because SET writes the same id, the row keeps its key. A
        // null id matches no row, so nothing is updated and the returned count is 0.
        if (value.id == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindLong(71, value.id);
        }
      }
    };
    // Delete-all needs no arguments, so its statement has no bind method and can be reused without
    // any binding.
    this.__preparedStmtOfDeleteAllTrips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this removes every trip, including unsent, updated and soft-deleted
        // rows.
        final String _query = "DELETE FROM trip";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either all trips are written or none are. The
   * returned array has one row id per trip, in list order; for three trips it has length three.
   */
  @Override
  public Long[] insertTrip(final List<TripModel> trips) {
    // Room check run before any write. It raises an error if this blocking call is made while a
    // suspending transaction is active in a way that would conflict with it.
    __db.assertNotSuspendingTransaction();
    // The transaction spans every insert in the list, so a failure on a later trip also discards
    // the earlier ones.
    __db.beginTransaction();
    try {
      // Runs the reused insert statement once per trip and collects each returned row id in a
      // boxed Long array.
      final Long[] _result = __insertionAdapterOfTripModel.insertAndReturnIdsArrayBox(trips);
      // Marks the work as committed. It is reached only when no insert threw; if any did,
      // endTransaction in the finally block rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, so an exception cannot leave it open and block later writes.
      __db.endTransaction();
    }
  }

  /**
   * Single-trip version of the insert: same transaction pattern, returning the row id that SQLite
   * reports for the written row.
   */
  @Override
  public Long insertTrip(final TripModel trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfTripModel.insertAndReturnId(trip);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows had the trip's id and were removed; 0 means nothing matched.
   */
  @Override
  public int deleteTrip(final TripModel trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count starts at zero and takes the affected-row count reported by the deletion
      // adapter.
      int _total = 0;
      _total += __deletionAdapterOfTripModel.handle(trip);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were changed. If no row has this id the result is 0 and no row is
   * created, so new trips must go through insertTrip.
   */
  @Override
  public int updateTrip(final TripModel trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds all 71 values and runs the update, then returns SQLite's count of changed
      // rows.
      _total += __updateAdapterOfTripModel.handle(trip);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table and returns the number of rows removed; with five stored trips it returns 5,
   * and on an empty table it returns 0.
   */
  @Override
  public int deleteAllTrips() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and given back only in the
    // finally block, after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTrips.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE affected, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction before the statement is released; if execution threw,
      // setTransactionSuccessful was skipped and the delete is rolled back.
      __db.endTransaction();
      // Returning the statement lets the next deleteAllTrips call reuse it instead of compiling a
      // new one.
      __preparedStmtOfDeleteAllTrips.release(_stmt);
    }
  }

  /**
   * Returns live trips, those with deleted equal to 0, newest start time first. Starts of 100, 300
   * and 200 come back in the order 300, 200, 100. Rows with equal start times have no defined
   * order between them.
   */
  @Override
  public List<TripModel> getAllTrips() {
    // A deleted value other than 0 or 1 is excluded here and is not picked up by getDeletedTrips
    // either.
    final String _sql = "SELECT * FROM trip WHERE deleted =0 ORDER BY trip_time_start DESC";
    // Takes a pooled query object with no arguments. It must be released in the finally block so
    // the pool gets it back even when mapping fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any explicit transaction. false skips copying the cursor, and null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, by name, before the loop rather than per row.
      // getColumnIndexOrThrow throws when a name is missing, so a table lacking any one of these
      // 70 columns makes the whole call fail.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfIsTripSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send_trip");
      final int _cursorIndexOfArrivalAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_airport_id");
      final int _cursorIndexOfDepartureAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airport_id");
      final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
      final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
      final int _cursorIndexOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft");
      final int _cursorIndexOfAircraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft_id");
      final int _cursorIndexOfTripTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_start");
      final int _cursorIndexOfTripTimeFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_finish");
      final int _cursorIndexOfTransactionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHash");
      final int _cursorIndexOfAirportDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_id");
      final int _cursorIndexOfAirportDepartIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_icao");
      final int _cursorIndexOfAirportArrivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_id");
      final int _cursorIndexOfAirportArrivalIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_icao");
      final int _cursorIndexOfLatDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_depart");
      final int _cursorIndexOfLngDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_depart");
      final int _cursorIndexOfAltDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_depart");
      final int _cursorIndexOfLatArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_arrival");
      final int _cursorIndexOfLngArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_arrival");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfSingleEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_engine");
      final int _cursorIndexOfAltArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_arrival");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTakeoffsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_day");
      final int _cursorIndexOfTakeoffsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_night");
      final int _cursorIndexOfLandingsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_day");
      final int _cursorIndexOfSimulatorDate = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_date");
      final int _cursorIndexOfSimulatorTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type_text");
      final int _cursorIndexOfLandingsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_night");
      final int _cursorIndexOfOctIsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_night");
      final int _cursorIndexOfOctIsIfr = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_ifr");
      final int _cursorIndexOfPftIsXc = CursorUtil.getColumnIndexOrThrow(_cursor, "pft_is_xc");
      final int _cursorIndexOfDateDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_depart");
      final int _cursorIndexOfDateArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "date_arrival");
      final int _cursorIndexOfApproachTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_type_id");
      final int _cursorIndexOfInstrumentApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_approach");
      final int _cursorIndexOfFlightRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_rule_id");
      final int _cursorIndexOfInnerLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLogs");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfPax = CursorUtil.getColumnIndexOrThrow(_cursor, "pax");
      final int _cursorIndexOfTakeOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takeOffTime");
      final int _cursorIndexOfLandingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "landingTime");
      final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
      final int _cursorIndexOfIsSpecialFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_special_flight");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfArrivalRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_runway");
      final int _cursorIndexOfDepartureRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_runway");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfNightHours = CursorUtil.getColumnIndexOrThrow(_cursor, "night_hours");
      final int _cursorIndexOfIfrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ifr_hours");
      final int _cursorIndexOfXcHours = CursorUtil.getColumnIndexOrThrow(_cursor, "xc_hours");
      final int _cursorIndexOfTimePic = CursorUtil.getColumnIndexOrThrow(_cursor, "time_pic");
      final int _cursorIndexOfTimeCopilot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_copilot");
      final int _cursorIndexOfTimeDual = CursorUtil.getColumnIndexOrThrow(_cursor, "time_dual");
      final int _cursorIndexOfTimeInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "time_instructor");
      final int _cursorIndexOfSimulatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_enabled");
      final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type");
      final int _cursorIndexOfSimulatorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_time");
      final int _cursorIndexOfSimulatorInstrumentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_instrument_time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "charges");
      // The list is sized from the row count and is created before the loop, so an empty table
      // gives an empty list, never null.
      final List<TripModel> _result = new ArrayList<TripModel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop body sees every row exactly once, in
      // query order.
      while(_cursor.moveToNext()) {
        final TripModel _item;
        _item = new TripModel();
        // id is boxed; isNull is checked first because getLong returns a primitive and could not
        // report a missing value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        // The stored string is handed straight to the converter, which decides what a NULL cell
        // becomes.
        _item.role = GsonTypeConverter.fromStringToRole(_cursor.getString(_cursorIndexOfRole));
        _item.roleId = _cursor.getString(_cursorIndexOfRoleId);
        final int _tmp;
        // Any non-zero send_trip counts as sent: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsTripSend);
        _item.isTripSend = _tmp != 0;
        _item.arrivalAirportId = _cursor.getString(_cursorIndexOfArrivalAirportId);
        _item.departureAirportId = _cursor.getString(_cursorIndexOfDepartureAirportId);
        _item.arrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
        _item.departureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
        _item.aircraft = GsonTypeConverter.fromStringToAircraft(_cursor.getString(_cursorIndexOfAircraft));
        _item.aircraft_id = _cursor.getString(_cursorIndexOfAircraftId);
        // Start and finish are read as primitives with no null test, mirroring how they were
        // bound.
        _item.tripTimeStart = _cursor.getLong(_cursorIndexOfTripTimeStart);
        _item.tripTimeFinish = _cursor.getLong(_cursorIndexOfTripTimeFinish);
        _item.transactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
        _item.airport_depart_id = _cursor.getString(_cursorIndexOfAirportDepartId);
        _item.airport_depart_icao = _cursor.getString(_cursorIndexOfAirportDepartIcao);
        _item.airport_arrival_id = _cursor.getString(_cursorIndexOfAirportArrivalId);
        _item.airport_arrival_icao = _cursor.getString(_cursorIndexOfAirportArrivalIcao);
        // Each nullable double gets its own isNull test, so a NULL cell becomes null in the model
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfLatDepart)) {
          _item.lat_depart = null;
        } else {
          _item.lat_depart = _cursor.getDouble(_cursorIndexOfLatDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLngDepart)) {
          _item.lng_depart = null;
        } else {
          _item.lng_depart = _cursor.getDouble(_cursorIndexOfLngDepart);
        }
        if (_cursor.isNull(_cursorIndexOfAltDepart)) {
          _item.alt_depart = null;
        } else {
          _item.alt_depart = _cursor.getDouble(_cursorIndexOfAltDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLatArrival)) {
          _item.lat_arrival = null;
        } else {
          _item.lat_arrival = _cursor.getDouble(_cursorIndexOfLatArrival);
        }
        if (_cursor.isNull(_cursorIndexOfLngArrival)) {
          _item.lng_arrival = null;
        } else {
          _item.lng_arrival = _cursor.getDouble(_cursorIndexOfLngArrival);
        }
        // Text columns are copied with getString and go through no converter.
        _item.total_time = _cursor.getString(_cursorIndexOfTotalTime);
        _item.single_engine = _cursor.getString(_cursorIndexOfSingleEngine);
        if (_cursor.isNull(_cursorIndexOfAltArrival)) {
          _item.alt_arrival = null;
        } else {
          _item.alt_arrival = _cursor.getDouble(_cursorIndexOfAltArrival);
        }
        _item.private_note = _cursor.getString(_cursorIndexOfPrivateNote);
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.takeoffs_day = _cursor.getString(_cursorIndexOfTakeoffsDay);
        _item.takeoffs_night = _cursor.getString(_cursorIndexOfTakeoffsNight);
        _item.landings_day = _cursor.getString(_cursorIndexOfLandingsDay);
        // Simulator date and type text go through setters, matching the getters used when binding.
        _item.setSimulator_date(_cursor.getString(_cursorIndexOfSimulatorDate));
        _item.setSimulator_type_text(_cursor.getString(_cursorIndexOfSimulatorTypeText));
        _item.landings_night = _cursor.getString(_cursorIndexOfLandingsNight);
        _item.oct_is_night = _cursor.getString(_cursorIndexOfOctIsNight);
        _item.oct_is_ifr = _cursor.getString(_cursorIndexOfOctIsIfr);
        _item.pft_is_xc = _cursor.getString(_cursorIndexOfPftIsXc);
        _item.date_depart = _cursor.getString(_cursorIndexOfDateDepart);
        _item.date_arrival = _cursor.getString(_cursorIndexOfDateArrival);
        _item.approach_type_id = _cursor.getString(_cursorIndexOfApproachTypeId);
        _item.instrument_approach = _cursor.getString(_cursorIndexOfInstrumentApproach);
        _item.flight_rule_id = _cursor.getString(_cursorIndexOfFlightRuleId);
        // Each serialized column goes back through the reverse of the converter used when it was
        // written: list columns through the list reader, logs through the array reader.
        _item.innerLogs = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfInnerLogs));
        _item.logs = GsonTypeConverter.fromStringToTripLocArray(_cursor.getString(_cursorIndexOfLogs));
        _item.log = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfLog));
        _item.crew = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfCrew));
        _item.pax = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfPax));
        _item.takeOffTime = _cursor.getString(_cursorIndexOfTakeOffTime);
        _item.landingTime = _cursor.getString(_cursorIndexOfLandingTime);
        _item.approach = _cursor.getString(_cursorIndexOfApproach);
        _item.is_special_flight = _cursor.getString(_cursorIndexOfIsSpecialFlight);
        _item.transition = _cursor.getString(_cursorIndexOfTransition);
        _item.star = _cursor.getString(_cursorIndexOfStar);
        _item.arrival_runway = _cursor.getString(_cursorIndexOfArrivalRunway);
        _item.departure_runway = _cursor.getString(_cursorIndexOfDepartureRunway);
        _item.sid = _cursor.getString(_cursorIndexOfSid);
        // The three hour fields are filled with getFloat after their null checks.
        if (_cursor.isNull(_cursorIndexOfNightHours)) {
          _item.night_hours = null;
        } else {
          _item.night_hours = _cursor.getFloat(_cursorIndexOfNightHours);
        }
        if (_cursor.isNull(_cursorIndexOfIfrHours)) {
          _item.ifr_hours = null;
        } else {
          _item.ifr_hours = _cursor.getFloat(_cursorIndexOfIfrHours);
        }
        if (_cursor.isNull(_cursorIndexOfXcHours)) {
          _item.xc_hours = null;
        } else {
          _item.xc_hours = _cursor.getFloat(_cursorIndexOfXcHours);
        }
        // The four time fields and the simulator times are read as longs only when their cells are
        // not NULL; otherwise they are left null.
        if (_cursor.isNull(_cursorIndexOfTimePic)) {
          _item.time_pic = null;
        } else {
          _item.time_pic = _cursor.getLong(_cursorIndexOfTimePic);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCopilot)) {
          _item.time_copilot = null;
        } else {
          _item.time_copilot = _cursor.getLong(_cursorIndexOfTimeCopilot);
        }
        if (_cursor.isNull(_cursorIndexOfTimeDual)) {
          _item.time_dual = null;
        } else {
          _item.time_dual = _cursor.getLong(_cursorIndexOfTimeDual);
        }
        if (_cursor.isNull(_cursorIndexOfTimeInstructor)) {
          _item.time_instructor = null;
        } else {
          _item.time_instructor = _cursor.getLong(_cursorIndexOfTimeInstructor);
        }
        // simulator_enabled comes back as a boxed int, null when the cell is NULL.
        if (_cursor.isNull(_cursorIndexOfSimulatorEnabled)) {
          _item.simulator_enabled = null;
        } else {
          _item.simulator_enabled = _cursor.getInt(_cursorIndexOfSimulatorEnabled);
        }
        _item.simulator_type = _cursor.getString(_cursorIndexOfSimulatorType);
        if (_cursor.isNull(_cursorIndexOfSimulatorTime)) {
          _item.simulator_time = null;
        } else {
          _item.simulator_time = _cursor.getLong(_cursorIndexOfSimulatorTime);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorInstrumentTime)) {
          _item.simulator_instrument_time = null;
        } else {
          _item.simulator_instrument_time = _cursor.getLong(_cursorIndexOfSimulatorInstrumentTime);
        }
        // deleted and make_update fill primitive fields with getInt and have no null handling.
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        // Charges are the last field restored, through fromStringToCahrgesList, the counterpart of
        // fromChargeListToString used when binding.
        _item.charges = GsonTypeConverter.fromStringToCahrgesList(_cursor.getString(_cursorIndexOfCharges));
        _result.add(_item);
      }
      // Each row yields a fresh TripModel, so the caller owns the returned objects and changing
      // them does not touch the database until they are saved again.
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns trips whose make_update equals 1. There is no deleted filter and no ORDER BY, so
   * soft-deleted rows are included and the order is whatever SQLite produces.
   */
  @Override
  public List<TripModel> getUpdatedTrips() {
    // Only the value 1 matches; a make_update of 2 or 0 is left out.
    final String _sql = "SELECT * FROM trip WHERE make_update =1";
    // Zero arguments, because the filter value is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same query call as getAllTrips: no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 70 name lookups as in getAllTrips; a renamed column has to be updated here too.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfIsTripSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send_trip");
      final int _cursorIndexOfArrivalAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_airport_id");
      final int _cursorIndexOfDepartureAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airport_id");
      final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
      final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
      final int _cursorIndexOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft");
      final int _cursorIndexOfAircraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft_id");
      final int _cursorIndexOfTripTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_start");
      final int _cursorIndexOfTripTimeFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_finish");
      final int _cursorIndexOfTransactionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHash");
      final int _cursorIndexOfAirportDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_id");
      final int _cursorIndexOfAirportDepartIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_icao");
      final int _cursorIndexOfAirportArrivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_id");
      final int _cursorIndexOfAirportArrivalIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_icao");
      final int _cursorIndexOfLatDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_depart");
      final int _cursorIndexOfLngDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_depart");
      final int _cursorIndexOfAltDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_depart");
      final int _cursorIndexOfLatArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_arrival");
      final int _cursorIndexOfLngArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_arrival");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfSingleEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_engine");
      final int _cursorIndexOfAltArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_arrival");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTakeoffsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_day");
      final int _cursorIndexOfTakeoffsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_night");
      final int _cursorIndexOfLandingsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_day");
      final int _cursorIndexOfSimulatorDate = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_date");
      final int _cursorIndexOfSimulatorTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type_text");
      final int _cursorIndexOfLandingsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_night");
      final int _cursorIndexOfOctIsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_night");
      final int _cursorIndexOfOctIsIfr = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_ifr");
      final int _cursorIndexOfPftIsXc = CursorUtil.getColumnIndexOrThrow(_cursor, "pft_is_xc");
      final int _cursorIndexOfDateDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_depart");
      final int _cursorIndexOfDateArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "date_arrival");
      final int _cursorIndexOfApproachTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_type_id");
      final int _cursorIndexOfInstrumentApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_approach");
      final int _cursorIndexOfFlightRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_rule_id");
      final int _cursorIndexOfInnerLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLogs");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfPax = CursorUtil.getColumnIndexOrThrow(_cursor, "pax");
      final int _cursorIndexOfTakeOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takeOffTime");
      final int _cursorIndexOfLandingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "landingTime");
      final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
      final int _cursorIndexOfIsSpecialFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_special_flight");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfArrivalRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_runway");
      final int _cursorIndexOfDepartureRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_runway");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfNightHours = CursorUtil.getColumnIndexOrThrow(_cursor, "night_hours");
      final int _cursorIndexOfIfrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ifr_hours");
      final int _cursorIndexOfXcHours = CursorUtil.getColumnIndexOrThrow(_cursor, "xc_hours");
      final int _cursorIndexOfTimePic = CursorUtil.getColumnIndexOrThrow(_cursor, "time_pic");
      final int _cursorIndexOfTimeCopilot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_copilot");
      final int _cursorIndexOfTimeDual = CursorUtil.getColumnIndexOrThrow(_cursor, "time_dual");
      final int _cursorIndexOfTimeInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "time_instructor");
      final int _cursorIndexOfSimulatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_enabled");
      final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type");
      final int _cursorIndexOfSimulatorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_time");
      final int _cursorIndexOfSimulatorInstrumentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_instrument_time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "charges");
      // The result list is never null; with no flagged rows it is empty.
      final List<TripModel> _result = new ArrayList<TripModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripModel _item;
        // Every row is mapped into a new model using the same column-to-field rules as
        // getAllTrips.
        _item = new TripModel();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        // Role is rebuilt from its stored string, as in every other reader.
        _item.role = GsonTypeConverter.fromStringToRole(_cursor.getString(_cursorIndexOfRole));
        _item.roleId = _cursor.getString(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripSend);
        // A row flagged for update can still have any send state; this line turns 1 into true and
        // 0 into false.
        _item.isTripSend = _tmp != 0;
        _item.arrivalAirportId = _cursor.getString(_cursorIndexOfArrivalAirportId);
        _item.departureAirportId = _cursor.getString(_cursorIndexOfDepartureAirportId);
        _item.arrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
        _item.departureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
        // The aircraft object is rebuilt from its stored string, separately from aircraft_id.
        _item.aircraft = GsonTypeConverter.fromStringToAircraft(_cursor.getString(_cursorIndexOfAircraft));
        _item.aircraft_id = _cursor.getString(_cursorIndexOfAircraftId);
        _item.tripTimeStart = _cursor.getLong(_cursorIndexOfTripTimeStart);
        _item.tripTimeFinish = _cursor.getLong(_cursorIndexOfTripTimeFinish);
        _item.transactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
        _item.airport_depart_id = _cursor.getString(_cursorIndexOfAirportDepartId);
        _item.airport_depart_icao = _cursor.getString(_cursorIndexOfAirportDepartIcao);
        _item.airport_arrival_id = _cursor.getString(_cursorIndexOfAirportArrivalId);
        _item.airport_arrival_icao = _cursor.getString(_cursorIndexOfAirportArrivalIcao);
        // Nullable coordinates keep null when the cell is NULL.
        if (_cursor.isNull(_cursorIndexOfLatDepart)) {
          _item.lat_depart = null;
        } else {
          _item.lat_depart = _cursor.getDouble(_cursorIndexOfLatDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLngDepart)) {
          _item.lng_depart = null;
        } else {
          _item.lng_depart = _cursor.getDouble(_cursorIndexOfLngDepart);
        }
        if (_cursor.isNull(_cursorIndexOfAltDepart)) {
          _item.alt_depart = null;
        } else {
          _item.alt_depart = _cursor.getDouble(_cursorIndexOfAltDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLatArrival)) {
          _item.lat_arrival = null;
        } else {
          _item.lat_arrival = _cursor.getDouble(_cursorIndexOfLatArrival);
        }
        if (_cursor.isNull(_cursorIndexOfLngArrival)) {
          _item.lng_arrival = null;
        } else {
          _item.lng_arrival = _cursor.getDouble(_cursorIndexOfLngArrival);
        }
        _item.total_time = _cursor.getString(_cursorIndexOfTotalTime);
        _item.single_engine = _cursor.getString(_cursorIndexOfSingleEngine);
        if (_cursor.isNull(_cursorIndexOfAltArrival)) {
          _item.alt_arrival = null;
        } else {
          _item.alt_arrival = _cursor.getDouble(_cursorIndexOfAltArrival);
        }
        _item.private_note = _cursor.getString(_cursorIndexOfPrivateNote);
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.takeoffs_day = _cursor.getString(_cursorIndexOfTakeoffsDay);
        _item.takeoffs_night = _cursor.getString(_cursorIndexOfTakeoffsNight);
        _item.landings_day = _cursor.getString(_cursorIndexOfLandingsDay);
        // Simulator fields are set through the model's setters.
        _item.setSimulator_date(_cursor.getString(_cursorIndexOfSimulatorDate));
        _item.setSimulator_type_text(_cursor.getString(_cursorIndexOfSimulatorTypeText));
        _item.landings_night = _cursor.getString(_cursorIndexOfLandingsNight);
        _item.oct_is_night = _cursor.getString(_cursorIndexOfOctIsNight);
        _item.oct_is_ifr = _cursor.getString(_cursorIndexOfOctIsIfr);
        _item.pft_is_xc = _cursor.getString(_cursorIndexOfPftIsXc);
        _item.date_depart = _cursor.getString(_cursorIndexOfDateDepart);
        _item.date_arrival = _cursor.getString(_cursorIndexOfDateArrival);
        _item.approach_type_id = _cursor.getString(_cursorIndexOfApproachTypeId);
        _item.instrument_approach = _cursor.getString(_cursorIndexOfInstrumentApproach);
        _item.flight_rule_id = _cursor.getString(_cursorIndexOfFlightRuleId);
        // The logs, crew and pax strings are restored through their converters.
        _item.innerLogs = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfInnerLogs));
        _item.logs = GsonTypeConverter.fromStringToTripLocArray(_cursor.getString(_cursorIndexOfLogs));
        _item.log = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfLog));
        _item.crew = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfCrew));
        _item.pax = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfPax));
        _item.takeOffTime = _cursor.getString(_cursorIndexOfTakeOffTime);
        _item.landingTime = _cursor.getString(_cursorIndexOfLandingTime);
        _item.approach = _cursor.getString(_cursorIndexOfApproach);
        _item.is_special_flight = _cursor.getString(_cursorIndexOfIsSpecialFlight);
        _item.transition = _cursor.getString(_cursorIndexOfTransition);
        _item.star = _cursor.getString(_cursorIndexOfStar);
        _item.arrival_runway = _cursor.getString(_cursorIndexOfArrivalRunway);
        _item.departure_runway = _cursor.getString(_cursorIndexOfDepartureRunway);
        _item.sid = _cursor.getString(_cursorIndexOfSid);
        // Hour fields are filled from getFloat, each guarded by its own null test.
        if (_cursor.isNull(_cursorIndexOfNightHours)) {
          _item.night_hours = null;
        } else {
          _item.night_hours = _cursor.getFloat(_cursorIndexOfNightHours);
        }
        if (_cursor.isNull(_cursorIndexOfIfrHours)) {
          _item.ifr_hours = null;
        } else {
          _item.ifr_hours = _cursor.getFloat(_cursorIndexOfIfrHours);
        }
        if (_cursor.isNull(_cursorIndexOfXcHours)) {
          _item.xc_hours = null;
        } else {
          _item.xc_hours = _cursor.getFloat(_cursorIndexOfXcHours);
        }
        if (_cursor.isNull(_cursorIndexOfTimePic)) {
          _item.time_pic = null;
        } else {
          _item.time_pic = _cursor.getLong(_cursorIndexOfTimePic);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCopilot)) {
          _item.time_copilot = null;
        } else {
          _item.time_copilot = _cursor.getLong(_cursorIndexOfTimeCopilot);
        }
        if (_cursor.isNull(_cursorIndexOfTimeDual)) {
          _item.time_dual = null;
        } else {
          _item.time_dual = _cursor.getLong(_cursorIndexOfTimeDual);
        }
        if (_cursor.isNull(_cursorIndexOfTimeInstructor)) {
          _item.time_instructor = null;
        } else {
          _item.time_instructor = _cursor.getLong(_cursorIndexOfTimeInstructor);
        }
        // simulator_enabled may be null or any stored integer.
        if (_cursor.isNull(_cursorIndexOfSimulatorEnabled)) {
          _item.simulator_enabled = null;
        } else {
          _item.simulator_enabled = _cursor.getInt(_cursorIndexOfSimulatorEnabled);
        }
        _item.simulator_type = _cursor.getString(_cursorIndexOfSimulatorType);
        if (_cursor.isNull(_cursorIndexOfSimulatorTime)) {
          _item.simulator_time = null;
        } else {
          _item.simulator_time = _cursor.getLong(_cursorIndexOfSimulatorTime);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorInstrumentTime)) {
          _item.simulator_instrument_time = null;
        } else {
          _item.simulator_instrument_time = _cursor.getLong(_cursorIndexOfSimulatorInstrumentTime);
        }
        // deleted is copied as stored, so callers can tell soft-deleted rows in this list apart by
        // a value of 1.
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        // In every returned item make_update is 1, since the WHERE clause admitted only such rows.
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        _item.charges = GsonTypeConverter.fromStringToCahrgesList(_cursor.getString(_cursorIndexOfCharges));
        _result.add(_item);
      }
      // Returned in cursor order, which no ORDER BY fixes for this query.
      return _result;
    } finally {
      // Cleanup runs whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the ids of live trips, with the same filter and ordering as getAllTrips, so no
   * column mapping or converter is involved.
   */
  @Override
  public List<Long> getTripsIds() {
    // Selecting just `id` makes the cursor carry a single column.
    final String _sql = "SELECT id FROM trip WHERE deleted =0 ORDER BY trip_time_start DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty result gives an empty list.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is the one selected column. A NULL id is kept as a null entry, so the list
        // length equals the number of matching rows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to Room's pool after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id equals the argument, or null when none matches. There is no
   * deleted filter, so a soft-deleted trip is still returned.
   */
  @Override
  public TripModel getTripById(final Long id) {
    final String _sql = "SELECT * FROM trip WHERE id=?";
    // The pooled query is acquired with room for one argument, the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument positions start at 1.
    int _argIndex = 1;
    // A null argument binds NULL, and `id=NULL` matches no row in SQL, so the method then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with the bound id; the cursor holds zero or more rows, and only the first is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column positions are looked up even when no row matches; a missing column throws
      // before the empty case is reached.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfIsTripSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send_trip");
      final int _cursorIndexOfArrivalAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_airport_id");
      final int _cursorIndexOfDepartureAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airport_id");
      final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
      final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
      final int _cursorIndexOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft");
      final int _cursorIndexOfAircraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft_id");
      final int _cursorIndexOfTripTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_start");
      final int _cursorIndexOfTripTimeFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_finish");
      final int _cursorIndexOfTransactionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHash");
      final int _cursorIndexOfAirportDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_id");
      final int _cursorIndexOfAirportDepartIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_icao");
      final int _cursorIndexOfAirportArrivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_id");
      final int _cursorIndexOfAirportArrivalIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_icao");
      final int _cursorIndexOfLatDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_depart");
      final int _cursorIndexOfLngDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_depart");
      final int _cursorIndexOfAltDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_depart");
      final int _cursorIndexOfLatArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_arrival");
      final int _cursorIndexOfLngArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_arrival");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfSingleEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_engine");
      final int _cursorIndexOfAltArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_arrival");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTakeoffsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_day");
      final int _cursorIndexOfTakeoffsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_night");
      final int _cursorIndexOfLandingsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_day");
      final int _cursorIndexOfSimulatorDate = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_date");
      final int _cursorIndexOfSimulatorTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type_text");
      final int _cursorIndexOfLandingsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_night");
      final int _cursorIndexOfOctIsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_night");
      final int _cursorIndexOfOctIsIfr = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_ifr");
      final int _cursorIndexOfPftIsXc = CursorUtil.getColumnIndexOrThrow(_cursor, "pft_is_xc");
      final int _cursorIndexOfDateDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_depart");
      final int _cursorIndexOfDateArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "date_arrival");
      final int _cursorIndexOfApproachTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_type_id");
      final int _cursorIndexOfInstrumentApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_approach");
      final int _cursorIndexOfFlightRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_rule_id");
      final int _cursorIndexOfInnerLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLogs");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfPax = CursorUtil.getColumnIndexOrThrow(_cursor, "pax");
      final int _cursorIndexOfTakeOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takeOffTime");
      final int _cursorIndexOfLandingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "landingTime");
      final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
      final int _cursorIndexOfIsSpecialFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_special_flight");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfArrivalRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_runway");
      final int _cursorIndexOfDepartureRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_runway");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfNightHours = CursorUtil.getColumnIndexOrThrow(_cursor, "night_hours");
      final int _cursorIndexOfIfrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ifr_hours");
      final int _cursorIndexOfXcHours = CursorUtil.getColumnIndexOrThrow(_cursor, "xc_hours");
      final int _cursorIndexOfTimePic = CursorUtil.getColumnIndexOrThrow(_cursor, "time_pic");
      final int _cursorIndexOfTimeCopilot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_copilot");
      final int _cursorIndexOfTimeDual = CursorUtil.getColumnIndexOrThrow(_cursor, "time_dual");
      final int _cursorIndexOfTimeInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "time_instructor");
      final int _cursorIndexOfSimulatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_enabled");
      final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type");
      final int _cursorIndexOfSimulatorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_time");
      final int _cursorIndexOfSimulatorInstrumentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_instrument_time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "charges");
      final TripModel _result;
      // moveToFirst returns false on an empty result, which leads to the null branch; otherwise
      // only the first row is mapped and any later rows are ignored.
      if(_cursor.moveToFirst()) {
        // The single result is filled with the same per-column rules as the list readers.
        _result = new TripModel();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        // Role is converted back from text here as well.
        _result.role = GsonTypeConverter.fromStringToRole(_cursor.getString(_cursorIndexOfRole));
        _result.roleId = _cursor.getString(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripSend);
        // Non-zero means sent.
        _result.isTripSend = _tmp != 0;
        _result.arrivalAirportId = _cursor.getString(_cursorIndexOfArrivalAirportId);
        _result.departureAirportId = _cursor.getString(_cursorIndexOfDepartureAirportId);
        _result.arrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
        _result.departureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
        _result.aircraft = GsonTypeConverter.fromStringToAircraft(_cursor.getString(_cursorIndexOfAircraft));
        _result.aircraft_id = _cursor.getString(_cursorIndexOfAircraftId);
        // The time fields are copied as primitive longs.
        _result.tripTimeStart = _cursor.getLong(_cursorIndexOfTripTimeStart);
        _result.tripTimeFinish = _cursor.getLong(_cursorIndexOfTripTimeFinish);
        _result.transactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
        _result.airport_depart_id = _cursor.getString(_cursorIndexOfAirportDepartId);
        _result.airport_depart_icao = _cursor.getString(_cursorIndexOfAirportDepartIcao);
        _result.airport_arrival_id = _cursor.getString(_cursorIndexOfAirportArrivalId);
        _result.airport_arrival_icao = _cursor.getString(_cursorIndexOfAirportArrivalIcao);
        // A NULL coordinate stays null.
        if (_cursor.isNull(_cursorIndexOfLatDepart)) {
          _result.lat_depart = null;
        } else {
          _result.lat_depart = _cursor.getDouble(_cursorIndexOfLatDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLngDepart)) {
          _result.lng_depart = null;
        } else {
          _result.lng_depart = _cursor.getDouble(_cursorIndexOfLngDepart);
        }
        if (_cursor.isNull(_cursorIndexOfAltDepart)) {
          _result.alt_depart = null;
        } else {
          _result.alt_depart = _cursor.getDouble(_cursorIndexOfAltDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLatArrival)) {
          _result.lat_arrival = null;
        } else {
          _result.lat_arrival = _cursor.getDouble(_cursorIndexOfLatArrival);
        }
        if (_cursor.isNull(_cursorIndexOfLngArrival)) {
          _result.lng_arrival = null;
        } else {
          _result.lng_arrival = _cursor.getDouble(_cursorIndexOfLngArrival);
        }
        _result.total_time = _cursor.getString(_cursorIndexOfTotalTime);
        _result.single_engine = _cursor.getString(_cursorIndexOfSingleEngine);
        if (_cursor.isNull(_cursorIndexOfAltArrival)) {
          _result.alt_arrival = null;
        } else {
          _result.alt_arrival = _cursor.getDouble(_cursorIndexOfAltArrival);
        }
        _result.private_note = _cursor.getString(_cursorIndexOfPrivateNote);
        _result.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _result.takeoffs_day = _cursor.getString(_cursorIndexOfTakeoffsDay);
        _result.takeoffs_night = _cursor.getString(_cursorIndexOfTakeoffsNight);
        _result.landings_day = _cursor.getString(_cursorIndexOfLandingsDay);
        // The simulator setters are used here too.
        _result.setSimulator_date(_cursor.getString(_cursorIndexOfSimulatorDate));
        _result.setSimulator_type_text(_cursor.getString(_cursorIndexOfSimulatorTypeText));
        _result.landings_night = _cursor.getString(_cursorIndexOfLandingsNight);
        _result.oct_is_night = _cursor.getString(_cursorIndexOfOctIsNight);
        _result.oct_is_ifr = _cursor.getString(_cursorIndexOfOctIsIfr);
        _result.pft_is_xc = _cursor.getString(_cursorIndexOfPftIsXc);
        _result.date_depart = _cursor.getString(_cursorIndexOfDateDepart);
        _result.date_arrival = _cursor.getString(_cursorIndexOfDateArrival);
        _result.approach_type_id = _cursor.getString(_cursorIndexOfApproachTypeId);
        _result.instrument_approach = _cursor.getString(_cursorIndexOfInstrumentApproach);
        _result.flight_rule_id = _cursor.getString(_cursorIndexOfFlightRuleId);
        // The serialized columns go back through their matching converters.
        _result.innerLogs = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfInnerLogs));
        _result.logs = GsonTypeConverter.fromStringToTripLocArray(_cursor.getString(_cursorIndexOfLogs));
        _result.log = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfLog));
        _result.crew = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfCrew));
        _result.pax = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfPax));
        _result.takeOffTime = _cursor.getString(_cursorIndexOfTakeOffTime);
        _result.landingTime = _cursor.getString(_cursorIndexOfLandingTime);
        _result.approach = _cursor.getString(_cursorIndexOfApproach);
        _result.is_special_flight = _cursor.getString(_cursorIndexOfIsSpecialFlight);
        _result.transition = _cursor.getString(_cursorIndexOfTransition);
        _result.star = _cursor.getString(_cursorIndexOfStar);
        _result.arrival_runway = _cursor.getString(_cursorIndexOfArrivalRunway);
        _result.departure_runway = _cursor.getString(_cursorIndexOfDepartureRunway);
        _result.sid = _cursor.getString(_cursorIndexOfSid);
        // Hour fields are filled from getFloat when present.
        if (_cursor.isNull(_cursorIndexOfNightHours)) {
          _result.night_hours = null;
        } else {
          _result.night_hours = _cursor.getFloat(_cursorIndexOfNightHours);
        }
        if (_cursor.isNull(_cursorIndexOfIfrHours)) {
          _result.ifr_hours = null;
        } else {
          _result.ifr_hours = _cursor.getFloat(_cursorIndexOfIfrHours);
        }
        if (_cursor.isNull(_cursorIndexOfXcHours)) {
          _result.xc_hours = null;
        } else {
          _result.xc_hours = _cursor.getFloat(_cursorIndexOfXcHours);
        }
        if (_cursor.isNull(_cursorIndexOfTimePic)) {
          _result.time_pic = null;
        } else {
          _result.time_pic = _cursor.getLong(_cursorIndexOfTimePic);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCopilot)) {
          _result.time_copilot = null;
        } else {
          _result.time_copilot = _cursor.getLong(_cursorIndexOfTimeCopilot);
        }
        if (_cursor.isNull(_cursorIndexOfTimeDual)) {
          _result.time_dual = null;
        } else {
          _result.time_dual = _cursor.getLong(_cursorIndexOfTimeDual);
        }
        if (_cursor.isNull(_cursorIndexOfTimeInstructor)) {
          _result.time_instructor = null;
        } else {
          _result.time_instructor = _cursor.getLong(_cursorIndexOfTimeInstructor);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorEnabled)) {
          _result.simulator_enabled = null;
        } else {
          _result.simulator_enabled = _cursor.getInt(_cursorIndexOfSimulatorEnabled);
        }
        _result.simulator_type = _cursor.getString(_cursorIndexOfSimulatorType);
        if (_cursor.isNull(_cursorIndexOfSimulatorTime)) {
          _result.simulator_time = null;
        } else {
          _result.simulator_time = _cursor.getLong(_cursorIndexOfSimulatorTime);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorInstrumentTime)) {
          _result.simulator_instrument_time = null;
        } else {
          _result.simulator_instrument_time = _cursor.getLong(_cursorIndexOfSimulatorInstrumentTime);
        }
        // Primitive status fields are copied with no null test.
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _result.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        // Charges are restored from their stored string.
        _result.charges = GsonTypeConverter.fromStringToCahrgesList(_cursor.getString(_cursorIndexOfCharges));
      } else {
        // No matching row: the caller receives null and must check for it before use.
        _result = null;
      }
      // Either the mapped trip or null.
      return _result;
    } finally {
      // The cursor and pooled query are freed on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns trips whose send_trip equals 0, those saved with isTripSend false. There is no deleted
   * filter and no ordering, so soft-deleted unsent trips are included.
   */
  @Override
  public List<TripModel> getUnsendTrip() {
    // Rows stored with 1, or with any other non-zero value, are excluded.
    final String _sql = "SELECT * FROM trip WHERE send_trip=0";
    // The query takes no arguments; the filter is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name, so the order of columns in the table does not matter
      // to this mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfIsTripSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send_trip");
      final int _cursorIndexOfArrivalAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_airport_id");
      final int _cursorIndexOfDepartureAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airport_id");
      final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
      final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
      final int _cursorIndexOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft");
      final int _cursorIndexOfAircraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft_id");
      final int _cursorIndexOfTripTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_start");
      final int _cursorIndexOfTripTimeFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_finish");
      final int _cursorIndexOfTransactionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHash");
      final int _cursorIndexOfAirportDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_id");
      final int _cursorIndexOfAirportDepartIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_icao");
      final int _cursorIndexOfAirportArrivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_id");
      final int _cursorIndexOfAirportArrivalIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_icao");
      final int _cursorIndexOfLatDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_depart");
      final int _cursorIndexOfLngDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_depart");
      final int _cursorIndexOfAltDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_depart");
      final int _cursorIndexOfLatArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_arrival");
      final int _cursorIndexOfLngArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_arrival");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfSingleEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_engine");
      final int _cursorIndexOfAltArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_arrival");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTakeoffsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_day");
      final int _cursorIndexOfTakeoffsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_night");
      final int _cursorIndexOfLandingsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_day");
      final int _cursorIndexOfSimulatorDate = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_date");
      final int _cursorIndexOfSimulatorTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type_text");
      final int _cursorIndexOfLandingsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_night");
      final int _cursorIndexOfOctIsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_night");
      final int _cursorIndexOfOctIsIfr = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_ifr");
      final int _cursorIndexOfPftIsXc = CursorUtil.getColumnIndexOrThrow(_cursor, "pft_is_xc");
      final int _cursorIndexOfDateDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_depart");
      final int _cursorIndexOfDateArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "date_arrival");
      final int _cursorIndexOfApproachTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_type_id");
      final int _cursorIndexOfInstrumentApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_approach");
      final int _cursorIndexOfFlightRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_rule_id");
      final int _cursorIndexOfInnerLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLogs");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfPax = CursorUtil.getColumnIndexOrThrow(_cursor, "pax");
      final int _cursorIndexOfTakeOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takeOffTime");
      final int _cursorIndexOfLandingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "landingTime");
      final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
      final int _cursorIndexOfIsSpecialFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_special_flight");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfArrivalRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_runway");
      final int _cursorIndexOfDepartureRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_runway");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfNightHours = CursorUtil.getColumnIndexOrThrow(_cursor, "night_hours");
      final int _cursorIndexOfIfrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ifr_hours");
      final int _cursorIndexOfXcHours = CursorUtil.getColumnIndexOrThrow(_cursor, "xc_hours");
      final int _cursorIndexOfTimePic = CursorUtil.getColumnIndexOrThrow(_cursor, "time_pic");
      final int _cursorIndexOfTimeCopilot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_copilot");
      final int _cursorIndexOfTimeDual = CursorUtil.getColumnIndexOrThrow(_cursor, "time_dual");
      final int _cursorIndexOfTimeInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "time_instructor");
      final int _cursorIndexOfSimulatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_enabled");
      final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type");
      final int _cursorIndexOfSimulatorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_time");
      final int _cursorIndexOfSimulatorInstrumentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_instrument_time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "charges");
      // An empty result gives an empty list, not null.
      final List<TripModel> _result = new ArrayList<TripModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripModel _item;
        // A fresh model per row; nothing is shared between items.
        _item = new TripModel();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.role = GsonTypeConverter.fromStringToRole(_cursor.getString(_cursorIndexOfRole));
        _item.roleId = _cursor.getString(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripSend);
        // Because the filter admitted only 0, this evaluates to false for every item returned
        // here.
        _item.isTripSend = _tmp != 0;
        _item.arrivalAirportId = _cursor.getString(_cursorIndexOfArrivalAirportId);
        _item.departureAirportId = _cursor.getString(_cursorIndexOfDepartureAirportId);
        _item.arrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
        _item.departureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
        // Aircraft is rebuilt from its stored string.
        _item.aircraft = GsonTypeConverter.fromStringToAircraft(_cursor.getString(_cursorIndexOfAircraft));
        _item.aircraft_id = _cursor.getString(_cursorIndexOfAircraftId);
        _item.tripTimeStart = _cursor.getLong(_cursorIndexOfTripTimeStart);
        _item.tripTimeFinish = _cursor.getLong(_cursorIndexOfTripTimeFinish);
        _item.transactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
        _item.airport_depart_id = _cursor.getString(_cursorIndexOfAirportDepartId);
        _item.airport_depart_icao = _cursor.getString(_cursorIndexOfAirportDepartIcao);
        _item.airport_arrival_id = _cursor.getString(_cursorIndexOfAirportArrivalId);
        _item.airport_arrival_icao = _cursor.getString(_cursorIndexOfAirportArrivalIcao);
        // Coordinates follow the same null handling as the other readers.
        if (_cursor.isNull(_cursorIndexOfLatDepart)) {
          _item.lat_depart = null;
        } else {
          _item.lat_depart = _cursor.getDouble(_cursorIndexOfLatDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLngDepart)) {
          _item.lng_depart = null;
        } else {
          _item.lng_depart = _cursor.getDouble(_cursorIndexOfLngDepart);
        }
        if (_cursor.isNull(_cursorIndexOfAltDepart)) {
          _item.alt_depart = null;
        } else {
          _item.alt_depart = _cursor.getDouble(_cursorIndexOfAltDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLatArrival)) {
          _item.lat_arrival = null;
        } else {
          _item.lat_arrival = _cursor.getDouble(_cursorIndexOfLatArrival);
        }
        if (_cursor.isNull(_cursorIndexOfLngArrival)) {
          _item.lng_arrival = null;
        } else {
          _item.lng_arrival = _cursor.getDouble(_cursorIndexOfLngArrival);
        }
        _item.total_time = _cursor.getString(_cursorIndexOfTotalTime);
        _item.single_engine = _cursor.getString(_cursorIndexOfSingleEngine);
        if (_cursor.isNull(_cursorIndexOfAltArrival)) {
          _item.alt_arrival = null;
        } else {
          _item.alt_arrival = _cursor.getDouble(_cursorIndexOfAltArrival);
        }
        _item.private_note = _cursor.getString(_cursorIndexOfPrivateNote);
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.takeoffs_day = _cursor.getString(_cursorIndexOfTakeoffsDay);
        _item.takeoffs_night = _cursor.getString(_cursorIndexOfTakeoffsNight);
        _item.landings_day = _cursor.getString(_cursorIndexOfLandingsDay);
        _item.setSimulator_date(_cursor.getString(_cursorIndexOfSimulatorDate));
        _item.setSimulator_type_text(_cursor.getString(_cursorIndexOfSimulatorTypeText));
        _item.landings_night = _cursor.getString(_cursorIndexOfLandingsNight);
        _item.oct_is_night = _cursor.getString(_cursorIndexOfOctIsNight);
        _item.oct_is_ifr = _cursor.getString(_cursorIndexOfOctIsIfr);
        _item.pft_is_xc = _cursor.getString(_cursorIndexOfPftIsXc);
        _item.date_depart = _cursor.getString(_cursorIndexOfDateDepart);
        _item.date_arrival = _cursor.getString(_cursorIndexOfDateArrival);
        _item.approach_type_id = _cursor.getString(_cursorIndexOfApproachTypeId);
        _item.instrument_approach = _cursor.getString(_cursorIndexOfInstrumentApproach);
        _item.flight_rule_id = _cursor.getString(_cursorIndexOfFlightRuleId);
        // The logs are rebuilt through their converters.
        _item.innerLogs = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfInnerLogs));
        _item.logs = GsonTypeConverter.fromStringToTripLocArray(_cursor.getString(_cursorIndexOfLogs));
        _item.log = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfLog));
        _item.crew = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfCrew));
        _item.pax = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfPax));
        _item.takeOffTime = _cursor.getString(_cursorIndexOfTakeOffTime);
        _item.landingTime = _cursor.getString(_cursorIndexOfLandingTime);
        _item.approach = _cursor.getString(_cursorIndexOfApproach);
        _item.is_special_flight = _cursor.getString(_cursorIndexOfIsSpecialFlight);
        _item.transition = _cursor.getString(_cursorIndexOfTransition);
        _item.star = _cursor.getString(_cursorIndexOfStar);
        _item.arrival_runway = _cursor.getString(_cursorIndexOfArrivalRunway);
        _item.departure_runway = _cursor.getString(_cursorIndexOfDepartureRunway);
        _item.sid = _cursor.getString(_cursorIndexOfSid);
        // The hour values are read with getFloat.
        if (_cursor.isNull(_cursorIndexOfNightHours)) {
          _item.night_hours = null;
        } else {
          _item.night_hours = _cursor.getFloat(_cursorIndexOfNightHours);
        }
        if (_cursor.isNull(_cursorIndexOfIfrHours)) {
          _item.ifr_hours = null;
        } else {
          _item.ifr_hours = _cursor.getFloat(_cursorIndexOfIfrHours);
        }
        if (_cursor.isNull(_cursorIndexOfXcHours)) {
          _item.xc_hours = null;
        } else {
          _item.xc_hours = _cursor.getFloat(_cursorIndexOfXcHours);
        }
        if (_cursor.isNull(_cursorIndexOfTimePic)) {
          _item.time_pic = null;
        } else {
          _item.time_pic = _cursor.getLong(_cursorIndexOfTimePic);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCopilot)) {
          _item.time_copilot = null;
        } else {
          _item.time_copilot = _cursor.getLong(_cursorIndexOfTimeCopilot);
        }
        if (_cursor.isNull(_cursorIndexOfTimeDual)) {
          _item.time_dual = null;
        } else {
          _item.time_dual = _cursor.getLong(_cursorIndexOfTimeDual);
        }
        if (_cursor.isNull(_cursorIndexOfTimeInstructor)) {
          _item.time_instructor = null;
        } else {
          _item.time_instructor = _cursor.getLong(_cursorIndexOfTimeInstructor);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorEnabled)) {
          _item.simulator_enabled = null;
        } else {
          _item.simulator_enabled = _cursor.getInt(_cursorIndexOfSimulatorEnabled);
        }
        _item.simulator_type = _cursor.getString(_cursorIndexOfSimulatorType);
        if (_cursor.isNull(_cursorIndexOfSimulatorTime)) {
          _item.simulator_time = null;
        } else {
          _item.simulator_time = _cursor.getLong(_cursorIndexOfSimulatorTime);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorInstrumentTime)) {
          _item.simulator_instrument_time = null;
        } else {
          _item.simulator_instrument_time = _cursor.getLong(_cursorIndexOfSimulatorInstrumentTime);
        }
        // deleted is copied as stored; an item here may carry 1.
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        // Charges are restored last.
        _item.charges = GsonTypeConverter.fromStringToCahrgesList(_cursor.getString(_cursorIndexOfCharges));
        _result.add(_item);
      }
      // The list of unsent trips, in cursor order.
      return _result;
    } finally {
      // Cleanup in the finally block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns trips whose deleted value is exactly 1. With rows holding 0, 1 and 2 only the row with
   * 1 comes back; the row with 0 is returned by getAllTrips and the row with 2 by neither.
   */
  @Override
  public List<TripModel> getDeletedTrips() {
    // No ordering: the rows come back in whatever order SQLite produces.
    final String _sql = "SELECT * FROM trip WHERE deleted=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same query call and cursor handling as the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 70 name lookups, which throw when a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfIsTripSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send_trip");
      final int _cursorIndexOfArrivalAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_airport_id");
      final int _cursorIndexOfDepartureAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airport_id");
      final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
      final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
      final int _cursorIndexOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft");
      final int _cursorIndexOfAircraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraft_id");
      final int _cursorIndexOfTripTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_start");
      final int _cursorIndexOfTripTimeFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time_finish");
      final int _cursorIndexOfTransactionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHash");
      final int _cursorIndexOfAirportDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_id");
      final int _cursorIndexOfAirportDepartIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_depart_icao");
      final int _cursorIndexOfAirportArrivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_id");
      final int _cursorIndexOfAirportArrivalIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_arrival_icao");
      final int _cursorIndexOfLatDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_depart");
      final int _cursorIndexOfLngDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_depart");
      final int _cursorIndexOfAltDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_depart");
      final int _cursorIndexOfLatArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_arrival");
      final int _cursorIndexOfLngArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "lng_arrival");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfSingleEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_engine");
      final int _cursorIndexOfAltArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_arrival");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTakeoffsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_day");
      final int _cursorIndexOfTakeoffsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoffs_night");
      final int _cursorIndexOfLandingsDay = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_day");
      final int _cursorIndexOfSimulatorDate = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_date");
      final int _cursorIndexOfSimulatorTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type_text");
      final int _cursorIndexOfLandingsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "landings_night");
      final int _cursorIndexOfOctIsNight = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_night");
      final int _cursorIndexOfOctIsIfr = CursorUtil.getColumnIndexOrThrow(_cursor, "oct_is_ifr");
      final int _cursorIndexOfPftIsXc = CursorUtil.getColumnIndexOrThrow(_cursor, "pft_is_xc");
      final int _cursorIndexOfDateDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_depart");
      final int _cursorIndexOfDateArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "date_arrival");
      final int _cursorIndexOfApproachTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_type_id");
      final int _cursorIndexOfInstrumentApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_approach");
      final int _cursorIndexOfFlightRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_rule_id");
      final int _cursorIndexOfInnerLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLogs");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfPax = CursorUtil.getColumnIndexOrThrow(_cursor, "pax");
      final int _cursorIndexOfTakeOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takeOffTime");
      final int _cursorIndexOfLandingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "landingTime");
      final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
      final int _cursorIndexOfIsSpecialFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_special_flight");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfArrivalRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_runway");
      final int _cursorIndexOfDepartureRunway = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_runway");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfNightHours = CursorUtil.getColumnIndexOrThrow(_cursor, "night_hours");
      final int _cursorIndexOfIfrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "ifr_hours");
      final int _cursorIndexOfXcHours = CursorUtil.getColumnIndexOrThrow(_cursor, "xc_hours");
      final int _cursorIndexOfTimePic = CursorUtil.getColumnIndexOrThrow(_cursor, "time_pic");
      final int _cursorIndexOfTimeCopilot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_copilot");
      final int _cursorIndexOfTimeDual = CursorUtil.getColumnIndexOrThrow(_cursor, "time_dual");
      final int _cursorIndexOfTimeInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "time_instructor");
      final int _cursorIndexOfSimulatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_enabled");
      final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_type");
      final int _cursorIndexOfSimulatorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_time");
      final int _cursorIndexOfSimulatorInstrumentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator_instrument_time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "charges");
      // An empty list when no trip is marked deleted.
      final List<TripModel> _result = new ArrayList<TripModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripModel _item;
        // Each row maps to a new model.
        _item = new TripModel();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.role = GsonTypeConverter.fromStringToRole(_cursor.getString(_cursorIndexOfRole));
        _item.roleId = _cursor.getString(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripSend);
        // The send flag is mapped as elsewhere: non-zero means true.
        _item.isTripSend = _tmp != 0;
        _item.arrivalAirportId = _cursor.getString(_cursorIndexOfArrivalAirportId);
        _item.departureAirportId = _cursor.getString(_cursorIndexOfDepartureAirportId);
        _item.arrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
        _item.departureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
        // The aircraft string is converted back.
        _item.aircraft = GsonTypeConverter.fromStringToAircraft(_cursor.getString(_cursorIndexOfAircraft));
        _item.aircraft_id = _cursor.getString(_cursorIndexOfAircraftId);
        _item.tripTimeStart = _cursor.getLong(_cursorIndexOfTripTimeStart);
        _item.tripTimeFinish = _cursor.getLong(_cursorIndexOfTripTimeFinish);
        _item.transactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
        _item.airport_depart_id = _cursor.getString(_cursorIndexOfAirportDepartId);
        _item.airport_depart_icao = _cursor.getString(_cursorIndexOfAirportDepartIcao);
        _item.airport_arrival_id = _cursor.getString(_cursorIndexOfAirportArrivalId);
        _item.airport_arrival_icao = _cursor.getString(_cursorIndexOfAirportArrivalIcao);
        // Null-guarded coordinate reads.
        if (_cursor.isNull(_cursorIndexOfLatDepart)) {
          _item.lat_depart = null;
        } else {
          _item.lat_depart = _cursor.getDouble(_cursorIndexOfLatDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLngDepart)) {
          _item.lng_depart = null;
        } else {
          _item.lng_depart = _cursor.getDouble(_cursorIndexOfLngDepart);
        }
        if (_cursor.isNull(_cursorIndexOfAltDepart)) {
          _item.alt_depart = null;
        } else {
          _item.alt_depart = _cursor.getDouble(_cursorIndexOfAltDepart);
        }
        if (_cursor.isNull(_cursorIndexOfLatArrival)) {
          _item.lat_arrival = null;
        } else {
          _item.lat_arrival = _cursor.getDouble(_cursorIndexOfLatArrival);
        }
        if (_cursor.isNull(_cursorIndexOfLngArrival)) {
          _item.lng_arrival = null;
        } else {
          _item.lng_arrival = _cursor.getDouble(_cursorIndexOfLngArrival);
        }
        _item.total_time = _cursor.getString(_cursorIndexOfTotalTime);
        _item.single_engine = _cursor.getString(_cursorIndexOfSingleEngine);
        if (_cursor.isNull(_cursorIndexOfAltArrival)) {
          _item.alt_arrival = null;
        } else {
          _item.alt_arrival = _cursor.getDouble(_cursorIndexOfAltArrival);
        }
        _item.private_note = _cursor.getString(_cursorIndexOfPrivateNote);
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.takeoffs_day = _cursor.getString(_cursorIndexOfTakeoffsDay);
        _item.takeoffs_night = _cursor.getString(_cursorIndexOfTakeoffsNight);
        _item.landings_day = _cursor.getString(_cursorIndexOfLandingsDay);
        _item.setSimulator_date(_cursor.getString(_cursorIndexOfSimulatorDate));
        _item.setSimulator_type_text(_cursor.getString(_cursorIndexOfSimulatorTypeText));
        _item.landings_night = _cursor.getString(_cursorIndexOfLandingsNight);
        _item.oct_is_night = _cursor.getString(_cursorIndexOfOctIsNight);
        _item.oct_is_ifr = _cursor.getString(_cursorIndexOfOctIsIfr);
        _item.pft_is_xc = _cursor.getString(_cursorIndexOfPftIsXc);
        _item.date_depart = _cursor.getString(_cursorIndexOfDateDepart);
        _item.date_arrival = _cursor.getString(_cursorIndexOfDateArrival);
        _item.approach_type_id = _cursor.getString(_cursorIndexOfApproachTypeId);
        _item.instrument_approach = _cursor.getString(_cursorIndexOfInstrumentApproach);
        _item.flight_rule_id = _cursor.getString(_cursorIndexOfFlightRuleId);
        // The log, crew and pax columns go back through their converters.
        _item.innerLogs = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfInnerLogs));
        _item.logs = GsonTypeConverter.fromStringToTripLocArray(_cursor.getString(_cursorIndexOfLogs));
        _item.log = GsonTypeConverter.fromStringToTripLocList(_cursor.getString(_cursorIndexOfLog));
        _item.crew = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfCrew));
        _item.pax = GsonTypeConverter.fromStringToPaxList(_cursor.getString(_cursorIndexOfPax));
        _item.takeOffTime = _cursor.getString(_cursorIndexOfTakeOffTime);
        _item.landingTime = _cursor.getString(_cursorIndexOfLandingTime);
        _item.approach = _cursor.getString(_cursorIndexOfApproach);
        _item.is_special_flight = _cursor.getString(_cursorIndexOfIsSpecialFlight);
        _item.transition = _cursor.getString(_cursorIndexOfTransition);
        _item.star = _cursor.getString(_cursorIndexOfStar);
        _item.arrival_runway = _cursor.getString(_cursorIndexOfArrivalRunway);
        _item.departure_runway = _cursor.getString(_cursorIndexOfDepartureRunway);
        _item.sid = _cursor.getString(_cursorIndexOfSid);
        // Float reads for the hour fields.
        if (_cursor.isNull(_cursorIndexOfNightHours)) {
          _item.night_hours = null;
        } else {
          _item.night_hours = _cursor.getFloat(_cursorIndexOfNightHours);
        }
        if (_cursor.isNull(_cursorIndexOfIfrHours)) {
          _item.ifr_hours = null;
        } else {
          _item.ifr_hours = _cursor.getFloat(_cursorIndexOfIfrHours);
        }
        if (_cursor.isNull(_cursorIndexOfXcHours)) {
          _item.xc_hours = null;
        } else {
          _item.xc_hours = _cursor.getFloat(_cursorIndexOfXcHours);
        }
        if (_cursor.isNull(_cursorIndexOfTimePic)) {
          _item.time_pic = null;
        } else {
          _item.time_pic = _cursor.getLong(_cursorIndexOfTimePic);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCopilot)) {
          _item.time_copilot = null;
        } else {
          _item.time_copilot = _cursor.getLong(_cursorIndexOfTimeCopilot);
        }
        if (_cursor.isNull(_cursorIndexOfTimeDual)) {
          _item.time_dual = null;
        } else {
          _item.time_dual = _cursor.getLong(_cursorIndexOfTimeDual);
        }
        if (_cursor.isNull(_cursorIndexOfTimeInstructor)) {
          _item.time_instructor = null;
        } else {
          _item.time_instructor = _cursor.getLong(_cursorIndexOfTimeInstructor);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorEnabled)) {
          _item.simulator_enabled = null;
        } else {
          _item.simulator_enabled = _cursor.getInt(_cursorIndexOfSimulatorEnabled);
        }
        _item.simulator_type = _cursor.getString(_cursorIndexOfSimulatorType);
        if (_cursor.isNull(_cursorIndexOfSimulatorTime)) {
          _item.simulator_time = null;
        } else {
          _item.simulator_time = _cursor.getLong(_cursorIndexOfSimulatorTime);
        }
        if (_cursor.isNull(_cursorIndexOfSimulatorInstrumentTime)) {
          _item.simulator_instrument_time = null;
        } else {
          _item.simulator_instrument_time = _cursor.getLong(_cursorIndexOfSimulatorInstrumentTime);
        }
        // Every item here has deleted equal to 1, because the WHERE clause admitted only that
        // value.
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        // Charges are converted back from text.
        _item.charges = GsonTypeConverter.fromStringToCahrgesList(_cursor.getString(_cursorIndexOfCharges));
        _result.add(_item);
      }
      // The deleted trips, still stored in full, since the soft delete keeps every column.
      return _result;
    } finally {
      // Closes the cursor, then releases the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
