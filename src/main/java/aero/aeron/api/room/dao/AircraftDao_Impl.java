/*
 * Turns each AircraftDao call into SQL on the database passed to the constructor. The constructor
 * prepares the insert adapter and the two delete statements once. Each call then acquires a
 * prepared statement, binds its arguments, runs it, and gives it back in a finally block, so the
 * next call can reuse it even after an error. The read copies every row into a fresh
 * AircraftModel, so callers never hold a live cursor.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.AircraftModel;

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
 * Room DAO for the aircraft table (the model catalogue); writes are transactional and throw inside
 * a suspending transaction. The manufacturerId field is stored in the manufacturer_id column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AircraftDao_Impl implements AircraftDao {
  // Every statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Built once and reused for each insert; the REPLACE in its SQL makes a model whose id is
  // already stored overwrite that row instead of failing.
  private final EntityInsertionAdapter<AircraftModel> __insertionAdapterOfAircraftModel;

  // Shared so the compiled DELETE is reused; each use must acquire it first and release it
  // afterwards, as the delete methods do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAircraftId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAircrafts;

  public AircraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAircraftModel = new EntityInsertionAdapter<AircraftModel>(__db) {
      @Override
      public String createQuery() {
        // The column list follows the table's DDL, not the field order of AircraftModel.
        return "INSERT OR REPLACE INTO `aircraft` (`id`,`name`,`manufacturer_id`,`photo`,`time`,`flights`) VALUES (?,?,?,?,?,?)";
      }

      // Bind positions follow the column list in createQuery: 1 id, 2 name, 3 manufacturer_id, 4
      // photo, 5 time, 6 flights. Reordering one without the other writes values into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, AircraftModel value) {
        // id is NOT NULL, so a model without an id fails the insert; the other columns take NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // The field is bound directly, not through getName, which turns null into "".
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.manufacturerId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.manufacturerId);
        }
        if (value.photo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.photo);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        if (value.flights == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.flights);
        }
      }
    };
    this.__preparedStmtOfDeleteByAircraftId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM aircraft WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAircrafts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM aircraft";
        return _query;
      }
    };
  }

  // All rows go in one transaction. If any row throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back every row, so a list of three whose second has no id stores none.
  @Override
  public void insertAllAircrafts(final List<AircraftModel> aircrafts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAircraftModel.insert(aircrafts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByAircraftId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAircraftId.acquire();
    // SQLite numbers its positional arguments from 1.
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, in finally, so the statement returns for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteByAircraftId.release(_stmt);
    }
  }

  // Has no WHERE clause, so it removes every catalogue row.
  @Override
  public void deleteAircrafts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAircrafts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAircrafts.release(_stmt);
    }
  }

  @Override
  public List<AircraftModel> getAllAircrafts() {
    final String _sql = "SELECT * FROM aircraft";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
      // The row count sizes the list up front; an empty table gives an empty list, never null.
      final List<AircraftModel> _result = new ArrayList<AircraftModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AircraftModel _item;
        _item = new AircraftModel();
        // getString returns null for an SQL NULL, so nullable columns come back as null fields.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.manufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        _item.photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.flights = _cursor.getString(_cursorIndexOfFlights);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
