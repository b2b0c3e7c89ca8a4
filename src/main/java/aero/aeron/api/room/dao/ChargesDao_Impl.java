/*
 * Stores charge types as name/id rows of charge_types and reads them back, sending every statement
 * through the RoomDatabase given to the constructor. Each write runs in a transaction that commits
 * only when setTransactionSuccessful is reached, so a failing write leaves the table unchanged.
 * Reads borrow a pooled query, walk the cursor and copy name and id into new ChargeType objects.
 * Each borrowed query, shared statement and cursor is handed back in a finally block.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.ChargeTypeModel;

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
 * Room DAO for the charge_types table; writes are transactional and throw inside a suspending
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargesDao_Impl implements ChargesDao {
  private final RoomDatabase __db;

  // Caches one compiled INSERT OR REPLACE and reuses it for each entry; when a primary key or
  // unique constraint clashes, SQLite deletes the old row before inserting the new one.
  private final EntityInsertionAdapter<ChargeTypeModel.ChargeType> __insertionAdapterOfChargeType;

  // One compiled DELETE reused across calls; each acquire must be matched by a release, or later
  // calls have to compile their own copy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCharges;

  public ChargesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChargeType = new EntityInsertionAdapter<ChargeTypeModel.ChargeType>(__db) {
      @Override
      public String createQuery() {
        // Binding order is name then id, following this column list, as in the table's DDL.
        return "INSERT OR REPLACE INTO `charge_types` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargeTypeModel.ChargeType value) {
        // id is NOT NULL, so an entry without an id fails the insert; a null name is stored as
        // NULL.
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
    this.__preparedStmtOfDeleteCharges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM charge_types";
        return _query;
      }
    };
  }

  @Override
  public void insertAllCharges(final List<ChargeTypeModel.ChargeType> chargeTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the cached statement once per entry, in list order. If any entry throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the entries already
      // written. An empty list commits nothing.
      __insertionAdapterOfChargeType.insert(chargeTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCharges() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCharges.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCharges.release(_stmt);
    }
  }

  @Override
  public List<ChargeTypeModel.ChargeType> getAllCharges() {
    final String _sql = "SELECT * FROM charge_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their position in SELECT * does not matter; a missing column
      // throws instead of giving -1.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty table gives an empty list, never null.
      final List<ChargeTypeModel.ChargeType> _result = new ArrayList<ChargeTypeModel.ChargeType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChargeTypeModel.ChargeType _item;
        _item = new ChargeTypeModel.ChargeType();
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
  public ChargeTypeModel.ChargeType getChargeById(final String id) {
    // NOCASE folds only ASCII letters: a stored id "Abc" matches "ABC" or "abc", but non-ASCII
    // letters must match exactly.
    final String _sql = "SELECT * FROM charge_types WHERE id = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ChargeTypeModel.ChargeType _result;
      // Reads just the first matching row; if stored ids differ only in letter case, the query
      // does not fix which of them comes back.
      if(_cursor.moveToFirst()) {
        _result = new ChargeTypeModel.ChargeType();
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
      _cursor.close();
      _statement.release();
    }
  }
}
