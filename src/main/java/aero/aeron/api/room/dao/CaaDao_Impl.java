package aero.aeron.api.room.dao;

import aero.aeron.api.models.CaaModel;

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
 * Room DAO for the caa table; writes are transactional and throw inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CaaDao_Impl implements CaaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CaaModel> __insertionAdapterOfCaaModel;

  public CaaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaaModel = new EntityInsertionAdapter<CaaModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `caa` (`id`,`country`,`caa_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaaModel value) {
        // A null id binds NULL, so SQLite assigns the next AUTOINCREMENT id and the entry is added
        // as a new row; an entry with an id replaces the stored row with that id.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          // bindLong unboxes the id and is reached only when the id is not null.
          stmt.bindLong(1, value.id);
        }
        if (value.country == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.country);
        }
        if (value.caa_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.caa_name);
        }
      }
    };
  }

  @Override
  public void insertCaaList(final List<CaaModel> caaList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries go in one transaction, so a failing entry leaves none of the list stored.
      __insertionAdapterOfCaaModel.insert(caaList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CaaModel> getCaaList() {
    // Without ORDER BY, row order is whatever SQLite returns and can differ from insertion order.
    final String _sql = "SELECT * FROM caa";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCaaName = CursorUtil.getColumnIndexOrThrow(_cursor, "caa_name");
      // An empty table gives an empty list, never null.
      final List<CaaModel> _result = new ArrayList<CaaModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CaaModel _item;
        _item = new CaaModel();
        // The id is boxed, so an SQL NULL would map to null rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        // country and caa_name are read as stored and may be null.
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.caa_name = _cursor.getString(_cursorIndexOfCaaName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
