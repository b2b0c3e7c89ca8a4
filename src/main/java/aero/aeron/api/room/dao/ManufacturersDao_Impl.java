/*
 * Implements ManufacturersDao for the manufacturers table, mapping each model's name and id to and
 * from two columns. Writes run in a transaction that is committed only when the statement
 * succeeds. The delete-all statement is built once and shared across calls. Reads look up columns
 * by name. The lookup by id builds a model from the first matching row, or returns null when no
 * row matches.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.ManufacturersModelList;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ManufacturersDao_Impl implements ManufacturersDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes on a key is overwritten.
  private final EntityInsertionAdapter<ManufacturersModelList.Manufacturers> __insertionAdapterOfManufacturers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllManufactures;

  public ManufacturersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManufacturers = new EntityInsertionAdapter<ManufacturersModelList.Manufacturers>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is name and 2 is id, following this column list, and bind must use the same
        // order.
        return "INSERT OR REPLACE INTO `manufacturers` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ManufacturersModelList.Manufacturers value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAllManufactures = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM manufacturers";
        return _query;
      }
    };
  }

  @Override
  public void insertAllManufacturers(final List<ManufacturersModelList.Manufacturers> manufacturersList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction wraps the whole list, so a failure on any element rolls back every row
      // written before it.
      __insertionAdapterOfManufacturers.insert(manufacturersList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllManufactures() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllManufactures.acquire();
    __db.beginTransaction();
    try {
      // This is the number of rows removed, e.g. 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllManufactures.release(_stmt);
    }
  }

  @Override
  public List<ManufacturersModelList.Manufacturers> getAllManufacturers() {
    final String _sql = "SELECT * FROM manufacturers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count; an empty table gives an empty list.
      final List<ManufacturersModelList.Manufacturers> _result = new ArrayList<ManufacturersModelList.Manufacturers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ManufacturersModelList.Manufacturers _item;
        _item = new ManufacturersModelList.Manufacturers();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ManufacturersModelList.Manufacturers getManufacturerById(final String manufacturerId) {
    final String _sql = "SELECT * FROM manufacturers WHERE id=?";
    // The query has one bind parameter, at index 1, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the method returns null.
    if (manufacturerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, manufacturerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ManufacturersModelList.Manufacturers _result;
      // Only the first row is read; if several rows share the id, the rest are ignored, and with
      // no rows the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ManufacturersModelList.Manufacturers();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are freed in finally, even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
