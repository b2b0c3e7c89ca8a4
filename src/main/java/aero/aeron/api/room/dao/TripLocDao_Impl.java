package aero.aeron.api.room.dao;

import aero.aeron.api.models.TripLocModel;

import android.database.Cursor;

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
 * Room DAO for the trip_loc table; writes are transactional and throw inside a suspending
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripLocDao_Impl implements TripLocDao {
  // Every call goes through this database, and each write runs in its own transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripLocModel> __insertionAdapterOfTripLocModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocations;

  public TripLocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripLocModel = new EntityInsertionAdapter<TripLocModel>(__db) {
      @Override
      public String createQuery() {
        // The id is generated: nullif turns the primitive default 0 into NULL, so SQLite assigns
        // the next AUTOINCREMENT id. Without it every new point would land on id 0. A point that
        // already has an id keeps it, and a clash with a stored id aborts the insert.
        return "INSERT OR ABORT INTO `trip_loc` (`id`,`latitude`,`longitude`,`altitude`,`speed`,`timeStamp`,`tripId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripLocModel value) {
        // An id of 0 is turned into NULL by nullif in the query, so SQLite assigns the next id.
        stmt.bindLong(1, value.id);
        // The primitive columns are NOT NULL and are always written.
        stmt.bindDouble(2, value.latitude);
        stmt.bindDouble(3, value.longitude);
        stmt.bindDouble(4, value.altitude);
        stmt.bindDouble(5, value.speed);
        // timeStamp is the only column that can be NULL. A null is stored as NULL and read back as
        // null.
        if (value.timeStamp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.timeStamp);
        }
        // tripId is a primitive, so every point carries a trip id, 0 if none was set.
        stmt.bindLong(7, value.tripId);
      }
    };
    this.__preparedStmtOfDeleteLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trip_loc";
        return _query;
      }
    };
  }

  @Override
  public void insertLocationData(final TripLocModel location) {
    // The transaction commits only if setTransactionSuccessful is reached. If the insert throws,
    // endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripLocModel.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocations() {
    __db.assertNotSuspendingTransaction();
    // The statement is shared. It is acquired before the transaction and released in the finally
    // block, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocations.acquire();
    __db.beginTransaction();
    try {
      // AUTOINCREMENT keeps its counter, so ids of later points keep rising after this.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocations.release(_stmt);
    }
  }

  @Override
  public List<TripLocModel> getAllLocationData() {
    // Ids only rise, so id order is the order in which the points were recorded.
    final String _sql = "SELECT * FROM trip_loc ORDER BY id ASC";
    // The query has no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. A column missing from the result
      // throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<TripLocModel> _result = new ArrayList<TripLocModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLocModel _item;
        _item = new TripLocModel();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.altitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _item.speed = _cursor.getDouble(_cursorIndexOfSpeed);
        // A NULL timeStamp stays null on the model.
        _item.timeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        _item.tripId = _cursor.getLong(_cursorIndexOfTripId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
