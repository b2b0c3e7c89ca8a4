/*
 * Turns AirportsDao calls into SQL on the given database. One insert adapter writes airport lists,
 * and five reads query the airports table. Each read acquires a pooled RoomSQLiteQuery, binds any
 * argument, and opens a cursor. It then finds the columns by name, copies rows into new
 * AirportModel objects, and finally closes the cursor and releases the query in finally. The same
 * nine-column mapping is written out in bind and in four read methods, so a column added to or
 * renamed in airports must be changed in all five places.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.AirportsListModel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the airports table; writes are transactional and throw inside a suspending
 * transaction. The result and error fields AirportModel inherits from BaseResponse are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AirportsDao_Impl implements AirportsDao {
  // The database every statement here runs on; insertAirports uses its transactions.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every insert call.
  private final EntityInsertionAdapter<AirportsListModel.AirportModel> __insertionAdapterOfAirportModel;

  public AirportsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirportModel = new EntityInsertionAdapter<AirportsListModel.AirportModel>(__db) {
      // OR REPLACE deletes any stored row with the same id before inserting. A resent airport
      // therefore ends up with exactly the fields of the new copy, including NULL for any field
      // that copy lacks.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `airports` (`id`,`region`,`icao`,`iata`,`latitude`,`longitude`,`elevation`,`country`,`name`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow createQuery: 1 id, 2 region, 3 icao, 4 iata, 5 latitude, 6 longitude, 7
      // elevation, 8 country, 9 name.
      @Override
      public void bind(SupportSQLiteStatement stmt, AirportsListModel.AirportModel value) {
        // id is NOT NULL, so an airport without an id fails the insert; the other columns take
        // NULL. The fields are bound directly, not through getIcao/getCountry, which turn null
        // into "".
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.region == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.region);
        }
        // A null icao is stored as NULL and an empty one as "", and getAllAirportsByIcao skips
        // both kinds of row.
        if (value.icao == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icao);
        }
        if (value.iata == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iata);
        }
        // Coordinates and elevation are String fields bound with bindString, so they are stored as
        // the text received ("50.03" stays "50.03"), and any numeric use needs the caller to parse
        // them.
        if (value.latitude == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.longitude);
        }
        if (value.elevation == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.elevation);
        }
        if (value.country == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.country);
        }
        if (value.name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.name);
        }
      }
    };
  }

  // A row that fails, such as one without an id, throws out of insert. setTransactionSuccessful
  // then never runs, and endTransaction undoes the rows already written in this call.
  @Override
  public void insertAirports(final List<AirportsListModel.AirportModel> airports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list, which keeps a full CSV import fast and all-or-nothing.
      __insertionAdapterOfAirportModel.insert(airports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // COUNT(*) always yields exactly one row, with 0 for an empty table, so the moveToFirst fallback
  // below only guards against a missing row.
  @Override
  public int getAirportCount() {
    final String _sql = "SELECT COUNT(*) FROM airports";
    // The query has no placeholders, so the pooled query is acquired with 0 argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil for no copied cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the COUNT result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the whole table into memory in one pass; after a full airport import, this list holds
  // every airport row.
  @Override
  public List<AirportsListModel.AirportModel> getAllAirports() {
    final String _sql = "SELECT * FROM airports";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, and reused for each row; a column
      // missing from the table throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "icao");
      final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "iata");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count; an empty table returns an empty list, not null.
      final List<AirportsListModel.AirportModel> _result = new ArrayList<AirportsListModel.AirportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AirportsListModel.AirportModel _item;
        _item = new AirportsListModel.AirportModel();
        // getString returns null for an SQL NULL, so absent values stay null rather than becoming
        // empty strings.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.region = _cursor.getString(_cursorIndexOfRegion);
        _item.icao = _cursor.getString(_cursorIndexOfIcao);
        _item.iata = _cursor.getString(_cursorIndexOfIata);
        _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.elevation = _cursor.getString(_cursorIndexOfElevation);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The WHERE clause keeps only rows whose icao is neither NULL nor empty, so an airport known
  // only by its IATA code is left out. The rows that remain come sorted by icao in ascending
  // order.
  @Override
  public List<AirportsListModel.AirportModel> getAllAirportsByIcao() {
    final String _sql = "SELECT * FROM airports WHERE icao IS NOT NULL AND icao != '' ORDER BY icao ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "icao");
      final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "iata");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The order comes from SQL, and the loop keeps it by appending rows in cursor order.
      final List<AirportsListModel.AirportModel> _result = new ArrayList<AirportsListModel.AirportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AirportsListModel.AirportModel _item;
        _item = new AirportsListModel.AirportModel();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.region = _cursor.getString(_cursorIndexOfRegion);
        _item.icao = _cursor.getString(_cursorIndexOfIcao);
        _item.iata = _cursor.getString(_cursorIndexOfIata);
        _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.elevation = _cursor.getString(_cursorIndexOfElevation);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A null id binds NULL, and id = NULL is never true in SQL, so the method returns null just as
  // it does for an unknown id.
  @Override
  public AirportsListModel.AirportModel getAirportById(final String id) {
    final String _sql = "SELECT * FROM airports WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "icao");
      final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "iata");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final AirportsListModel.AirportModel _result;
      // id is the primary key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        _result = new AirportsListModel.AirportModel();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.region = _cursor.getString(_cursorIndexOfRegion);
        _result.icao = _cursor.getString(_cursorIndexOfIcao);
        _result.iata = _cursor.getString(_cursorIndexOfIata);
        _result.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.elevation = _cursor.getString(_cursorIndexOfElevation);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.name = _cursor.getString(_cursorIndexOfName);
      } else {
        // With no row, the method returns null instead of an empty model, so callers must check
        // the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // NOCASE folds only ASCII letters, so "eddf" finds a row stored as "EDDF". The result is a list,
  // so every row with a matching code is returned.
  @Override
  public List<AirportsListModel.AirportModel> getAirportByIcao(final String icao) {
    final String _sql = "SELECT * FROM airports WHERE icao = ? COLLATE NOCASE";
    // Acquired with one argument slot, for the code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which matches no row, so the list is empty.
    if (icao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icao);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "icao");
      final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "iata");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<AirportsListModel.AirportModel> _result = new ArrayList<AirportsListModel.AirportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AirportsListModel.AirportModel _item;
        _item = new AirportsListModel.AirportModel();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.region = _cursor.getString(_cursorIndexOfRegion);
        _item.icao = _cursor.getString(_cursorIndexOfIcao);
        _item.iata = _cursor.getString(_cursorIndexOfIata);
        _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.elevation = _cursor.getString(_cursorIndexOfElevation);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so an exception during mapping
      // still returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
